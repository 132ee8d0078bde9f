/*
 * Abstract binding that keeps the views of a top bar layout as public final fields. A concrete
 * subclass supplies them once through the constructor. It declares no variables and no inflate
 * helpers; it only carries these view references for callers.
 */
package wallet.gem.com.gem.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import wallet.gem.com.gem.view.Topbar;

public abstract class TopbarLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView actionText;
    public final AppCompatTextView labelText;
    public final AppCompatTextView detailText;
    public final AppCompatTextView footerText;

    /**
     * Arguments are positional, and seven share the type AppCompatTextView, so a subclass call
     * that swaps two of them still compiles but binds the wrong view.
     */
    protected TopbarLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout
            , AppCompatImageView iconImage
            , LinearLayout titleLayout
            , Topbar Topbar
            , AppCompatTextView titleText
            , AppCompatTextView subtitleText
            , AppCompatTextView valueText
            , AppCompatTextView actionText
            , AppCompatTextView labelText
            , AppCompatTextView detailText
            , AppCompatTextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.actionText = actionText;
        this.labelText = labelText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

}
