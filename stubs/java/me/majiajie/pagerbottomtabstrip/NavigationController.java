// Stand-in for PagerBottomTabStrip's me.majiajie.pagerbottomtabstrip.NavigationController:
// tab selection, its listeners, and syncing with a ViewPager.
package me.majiajie.pagerbottomtabstrip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

public class NavigationController {

    private final List<Tab> mTabs;
    private final List<SimpleTabItemSelectedListener> mSimpleListeners = new ArrayList<>();
    private final List<OnTabItemSelectedListener> mListeners = new ArrayList<>();
    private ViewPager mViewPager;
    private int mSelected;

    NavigationController(List<Tab> tabs) {
        mTabs = tabs;
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            tabs.get(i).view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelect(index);
                }
            });
            tabs.get(i).show(i == mSelected);
        }
    }

    /** Tab clicks turn the pager; turning the pager selects the tab. */
    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != mSelected) {
                    setSelect(position);
                }
            }
        });
        if (viewPager.getCurrentItem() != mSelected) {
            setSelect(viewPager.getCurrentItem());
        }
    }

    public void addSimpleTabItemSelectedListener(SimpleTabItemSelectedListener listener) {
        mSimpleListeners.add(listener);
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        mListeners.add(listener);
    }

    /**
     * Selects tab index. A new tab calls onSelected on all listeners; the selected one again
     * calls onRepeat.
     */
    private void setSelect(int index) {
        // Unlike the library's public setSelect, this one is private, so only tab clicks and the
        // pager reach it; an index outside the tabs throws from mTabs.get.
        int old = mSelected;
        if (index == old) {
            for (OnTabItemSelectedListener listener : mListeners) {
                listener.onRepeat(index);
            }
            return;
        }
        mSelected = index;
        mTabs.get(old).show(false);
        mTabs.get(index).show(true);
        if (mViewPager != null && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index);
        }
        for (SimpleTabItemSelectedListener listener : mSimpleListeners) {
            listener.onSelected(index, old);
        }
        for (OnTabItemSelectedListener listener : mListeners) {
            listener.onSelected(index, old);
        }
    }

    static final class Tab {

        final View view;
        private final ImageView mIcon;
        private final TextView mLabel;
        private final int mDrawable;
        private final int mCheckedDrawable;
        private final int mCheckedColor;
        private final int mDefaultColor;

        Tab(View view, ImageView icon, TextView label, int drawable, int checkedDrawable,
            int checkedColor, int defaultColor) {
            this.view = view;
            mIcon = icon;
            mLabel = label;
            mDrawable = drawable;
            mCheckedDrawable = checkedDrawable;
            mCheckedColor = checkedColor;
            mDefaultColor = defaultColor;
        }

        void show(boolean checked) {
            mIcon.setImageResource(checked ? mCheckedDrawable : mDrawable);
            mLabel.setTextColor(checked ? mCheckedColor : mDefaultColor);
            view.setSelected(checked);
        }
    }
}
