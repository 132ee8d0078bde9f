/*
 * Stand-in for the aboomy banner library's Banner (the library is not served): a pager over the
 * given pages, each made by the holder creator, with an indicator on top. It does not turn pages
 * by itself.
 */
package com.to.aboomy.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class Banner extends RelativeLayout {
    private final ViewPager pager;
    private final List<Object> pages = new ArrayList<>();
    private HolderCreator holderCreator;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return holderCreator == null ? 0 : pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = holderCreator.createView(getContext(), position, pages.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setIndicator(IndicatorView indicator) {
        addView(indicator, indicator.getParams());
    }

    /** multiWidth: how much of the neighbouring pages shows; pageMargin: the gap between pages. */
    public void setPageMargin(int multiWidth, int pageMargin) {
        pager.setClipToPadding(false);
        pager.setPadding(multiWidth + pageMargin, 0, multiWidth + pageMargin, 0);
        pager.setPageMargin(pageMargin);
    }

    public void setHolderCreator(HolderCreator holderCreator) {
        this.holderCreator = holderCreator;
    }

    public void setPages(List<?> items) {
        pages.clear();
        pages.addAll(items);
        pager.getAdapter().notifyDataSetChanged();
    }
}
