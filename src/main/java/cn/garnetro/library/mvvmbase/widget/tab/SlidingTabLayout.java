/*
 * Draws a horizontal strip of text tabs inside a scroll view and keeps one of them selected.
 * Titles come from setViewPager, which also installs a fragment adapter and listens for page
 * changes, or from setTabDataWithNoViewPager. setTitles rebuilds one TextView per title. Every
 * selection ends in selectTab, whether it comes from a tap, setCurrentTab or onPageSelected.
 * selectTab recolors the tabs, scrolls the chosen one toward the centre and invalidates the view
 * so onDraw paints the underline. currentTab is the state shared by the click handler, selectTab
 * and onDraw.
 */
package cn.garnetro.library.mvvmbase.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.garnetro.library.mvvmbase.R;

/**
 * A scrollable strip of text tabs with a line under the current one. It follows a ViewPager, or
 * holds titles alone (setTabDataWithNoViewPager). A tap on another tab selects it and calls
 * onTabSelect; a tap on the current tab calls onTabReselect.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * Holds one TextView per title, in title order; selectTab and onDraw index its children by tab
     * position.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int selectedColor;
    private final int unselectedColor;
    /**
     * Null in titles-only mode; setCurrentTab checks it to decide whether selection goes through
     * the pager or straight to selectTab.
     */
    private ViewPager viewPager;
    private List<String> titles = new ArrayList<>();
    /**
     * Index of the highlighted tab; setTitles reads it to keep the old selection, so it must be
     * set before titles are applied.
     */
    private int currentTab;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // HorizontalScrollView skips onDraw by default, and the underline is painted there, so
        // drawing has to be enabled.
        setWillNotDraw(false);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        // WRAP_CONTENT width lets the row grow past the screen and scroll; with
        // setFillViewport(true) a short row is stretched to the view's width.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        selectedColor = ContextCompat.getColor(context, R.color.base_colorPrimary);
        unselectedColor = ContextCompat.getColor(context, R.color.base_colorText9);
        indicatorPaint.setColor(selectedColor);
    }

    public void setViewPager(ViewPager viewPager, String[] titles, FragmentActivity activity, ArrayList<Fragment> fragments) {
        this.viewPager = viewPager;
        viewPager.setAdapter(new InnerPagerAdapter(activity.getSupportFragmentManager(), fragments, titles));
        // Removing first keeps the listener registered only once when setViewPager is called again
        // with the same pager.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // Read before setTitles so the initial highlight matches the page the pager already shows.
        currentTab = viewPager.getCurrentItem();
        setTitles(Arrays.asList(titles));
    }

    public void setTabDataWithNoViewPager(List<String> titles) {
        // Clearing the pager makes later setCurrentTab calls select tabs directly.
        this.viewPager = null;
        setTitles(titles);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * With a pager, selection is indirect: setCurrentItem fires onPageSelected, which calls
     * selectTab. Without one, selectTab runs at once and ignores positions outside the titles.
     */
    public void setCurrentTab(int currentTab) {
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        } else {
            selectTab(currentTab);
        }
    }

    private void setTitles(List<String> titles) {
        // Copied so that selectTab's bounds check uses the title count the tabs were built from.
        this.titles = new ArrayList<>(titles);
        tabsContainer.removeAllViews();
        // 15dp of horizontal padding converted to pixels for this display, for example 45 px at
        // density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        for (int i = 0; i < this.titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(this.titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Captured per iteration so each click listener reports its own index.
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Clamps the old index into the new range: with 3 titles and currentTab 5 it selects 2;
        // with no titles it asks for 0, which selectTab ignores.
        selectTab(Math.min(currentTab, Math.max(0, this.titles.size() - 1)));
    }

    /**
     * A tap on the already selected tab only reports a reselect; any other tap moves the selection
     * first and then calls onTabSelect.
     */
    private void onTabClick(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        setCurrentTab(position);
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    /**
     * Out-of-range positions are dropped, so an empty strip is left unchanged.
     */
    private void selectTab(int position) {
        if (position < 0 || position >= titles.size()) {
            return;
        }
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? selectedColor : unselectedColor);
        }
        View tab = tabsContainer.getChildAt(position);
        // Puts the tab's centre at the view's centre: a 200 px tab at left 500 in a 1000 px view
        // gives 500 - (1000 - 200) / 2 = 100.
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Covers the empty strip, where currentTab 0 equals a child count of 0.
        if (currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        // Underline thickness of 2dp in pixels, drawn flush with the bottom edge.
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // Tab bounds are relative to tabsContainer, so the container's own left offset is added.
        int left = tabsContainer.getLeft();
        canvas.drawRect(left + tab.getLeft(), getHeight() - height, left + tab.getRight(), getHeight(), indicatorPaint);
    }

    /**
     * The underline does not follow a drag; it moves only when onPageSelected fires.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Pages come from the fragments list and titles is indexed in parallel, so getPageTitle needs
     * at least as many titles as fragments.
     */
    private static class InnerPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> fragments;
        private final String[] titles;

        InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
