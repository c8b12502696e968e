// Stand-in for Flexbox's FlexboxLayoutManager (com.google.android.flexbox), not served by Maven for
// the support library. It lays the items out left to right and starts a new line when an item no
// longer fits (FlexWrap.WRAP) or keeps one line (NOWRAP); each line is as tall as its tallest item,
// and items sit at the top of their line (FLEX_START) or in its middle (CENTER). Only the row
// direction is laid out; all items are laid out at once, without scrolling.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int flexWrap = FlexWrap.NOWRAP;
    private int flexDirection = FlexDirection.ROW;
    private int alignItems = AlignItems.FLEX_START;

    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        List<View> line = new ArrayList<>();
        List<Integer> lineX = new ArrayList<>();
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            if (flexWrap == FlexWrap.WRAP && x > left && x + width > right) {
                layoutLine(line, lineX, y, lineHeight);
                line.clear();
                lineX.clear();
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            line.add(view);
            lineX.add(x);
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
        layoutLine(line, lineX, y, lineHeight);
    }

    private void layoutLine(List<View> line, List<Integer> lineX, int top, int lineHeight) {
        for (int i = 0; i < line.size(); i++) {
            View view = line.get(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int x = lineX.get(i) + lp.leftMargin;
            int y = top + lp.topMargin;
            if (alignItems == AlignItems.CENTER) {
                y = top + (lineHeight - height - lp.topMargin - lp.bottomMargin) / 2 + lp.topMargin;
            }
            layoutDecorated(view, x, y, x + width, y + height);
        }
    }
}
