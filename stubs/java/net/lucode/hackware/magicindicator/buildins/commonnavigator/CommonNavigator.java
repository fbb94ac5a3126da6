// Replacement for net.lucode MagicIndicator's CommonNavigator: titles in a horizontal LinearLayout (spread evenly in adjust mode, else scrolling) with the indicator drawn over them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private int selected;
    private float lastOffset;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /**
     * Builds the views at once. The library's CommonNavigator builds them when it is attached to a
     * MagicIndicator, and rebuilds them when the adapter's data changes.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        removeAllViews();
        FrameLayout content = new FrameLayout(getContext());
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            // Every title gets weight 1 here, while the library takes each title's weight from the
            // adapter's getTitleWeight.
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, lp);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View)
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onPageSelected(selected);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null || indicator == null) return;
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View t = titleContainer.getChildAt(i);
            bounds.add(new Rect(t.getLeft(), t.getTop(), t.getRight(), t.getBottom()));
        }
        // Indicators get plain title Rects here, while the library passes PositionData, which also
        // holds each title's content bounds.
        indicator.onPositionDataProvide(bounds);
        if (changed) scrollToSelected();
    }

    /**
     * The strip does not follow the drag here. The library scrolls it along with the page while
     * followTouch is on, which is its default.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (titleContainer == null) return;
        int count = titleContainer.getChildCount();
        boolean leftToRight = positionOffset >= lastOffset;
        lastOffset = positionOffset;
        if (positionOffset == 0 || position + 1 >= count) return;
        IPagerTitleView current = (IPagerTitleView) titleContainer.getChildAt(position);
        IPagerTitleView next = (IPagerTitleView) titleContainer.getChildAt(position + 1);
        if (leftToRight) {
            current.onLeave(position, count, positionOffset, true);
            next.onEnter(position + 1, count, positionOffset, true);
        } else {
            next.onLeave(position + 1, count, 1 - positionOffset, false);
            current.onEnter(position, count, 1 - positionOffset, false);
        }
    }

    public void onPageSelected(int position) {
        selected = position;
        if (titleContainer == null) return;
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) title.onSelected(i, count);
            else title.onDeselected(i, count);
        }
        if (indicator != null) indicator.onPageSelected(position);
        scrollToSelected();
    }

    private void scrollToSelected() {
        if (scrollView == null || selected < 0 || selected >= titleContainer.getChildCount()) return;
        View t = titleContainer.getChildAt(selected);
        scrollView.smoothScrollTo((int) ((t.getLeft() + t.getRight()) / 2f - scrollView.getWidth() * scrollPivotX), 0);
    }
}
