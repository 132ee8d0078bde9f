/*
 * Declares the binding for the coin transaction detail screen: public typed references to the
 * value views that show one transaction, plus a slot for the CoinTxDetailViewModel that drives
 * them. The concrete subclass locates the views, passes them through the protected constructor and
 * implements setViewModel, which schedules a pass that copies the view model's detail data into
 * the text views. status, channelIcon, groupFee and hashRecycler get no bound values, so callers
 * drive them directly.
 */
package wallet.gem.com.gem.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import wallet.gem.com.gem.main.ui.dex.CoinTxDetailViewModel;

public abstract class CoinTxDetailBinding extends ViewDataBinding {

    @NonNull
    public final Group groupFee;
    @NonNull
    public final AppCompatImageView channelIcon;
    @NonNull
    public final RecyclerView hashRecycler;
    @NonNull
    public final AppCompatTextView channel;
    @NonNull
    public final AppCompatTextView feeAmount;
    @NonNull
    public final AppCompatTextView sellCoinName;
    @NonNull
    public final AppCompatTextView buyCoinName;
    @NonNull
    public final AppCompatTextView rate;
    @NonNull
    public final AppCompatTextView toAddress;
    @NonNull
    public final AppCompatTextView sellAmount;
    @NonNull
    public final AppCompatTextView gasPrice;
    @NonNull
    public final AppCompatTextView status;
    @NonNull
    public final AppCompatTextView transTime;
    @NonNull
    public final AppCompatTextView fromAddress;
    @NonNull
    public final AppCompatTextView buyAmount;
    /**
     * Read by the subclass when it binds; it stays null until setViewModel is called, and while it
     * is null every bound text view shows empty text.
     */
    protected CoinTxDetailViewModel mViewModel;

    /**
     * Label and divider views are accepted so that the argument list matches every mapped slot,
     * but only the value views assigned below are kept as fields.
     */
    protected CoinTxDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Group groupFee
            , AppCompatImageView channelIcon
            , RecyclerView hashRecycler
            , AppCompatTextView channelText
            , AppCompatTextView channel
            , AppCompatTextView feeAmountText
            , AppCompatTextView feeAmount
            , AppCompatTextView sellCoinName
            , AppCompatTextView hashText
            , AppCompatTextView rateText
            , AppCompatTextView buyCoinName
            , AppCompatTextView rate
            , AppCompatTextView fromText
            , AppCompatTextView toAddress
            , AppCompatTextView sellAmount
            , AppCompatTextView gasFeeText
            , AppCompatTextView gasPrice
            , AppCompatTextView status
            , AppCompatTextView transTime
            , AppCompatTextView toText
            , AppCompatTextView fromAddress
            , AppCompatTextView buyAmount
            , View viewLine1
            , View viewLine2

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupFee = groupFee;
        this.channelIcon = channelIcon;
        this.hashRecycler = hashRecycler;
        this.channel = channel;
        this.feeAmount = feeAmount;
        this.sellCoinName = sellCoinName;
        this.buyCoinName = buyCoinName;
        this.rate = rate;
        this.toAddress = toAddress;
        this.sellAmount = sellAmount;
        this.gasPrice = gasPrice;
        this.status = status;
        this.transTime = transTime;
        this.fromAddress = fromAddress;
        this.buyAmount = buyAmount;
    }

    /**
     * Implementations mark the view model as changed and request a rebind; passing null clears the
     * bound texts on the next pass.
     */
    public abstract void setViewModel(@Nullable CoinTxDetailViewModel viewModel);
}
