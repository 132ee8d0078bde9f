/*
 * A ViewPager adapter that shows a fixed list of Views, one per page. The list is stored by
 * reference, not copied, so later changes to it are seen directly. instantiateItem attaches the
 * View at a position to the container and returns the View itself as the page key, and destroyItem
 * detaches it again.
 */
package wallet.gem.com.gem.wallet.bean;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {
    private List<View> vlist;

    public ViewListPagerAdapter(List<View> ls) {
        this.vlist = ls;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This removes the View that is stored at the given position, rather than the passed
        // object. The two match because instantiateItem returns that same View.
        container.removeView(vlist.get(position));
    }

    @Override
    public int getCount() {
        // The page count equals the list size. After the list changes, notifyDataSetChanged must
        // be called before the pager reads the new count.
        return vlist.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A View can have only one parent, so each listed View must be detached before this runs.
        container.addView(vlist.get(position));
        return vlist.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The comparison is by identity, which works because the key returned for each page is the
        // page's own View.
        return arg0 == arg1;
    }


}
