/*
 * Adds spacing around the items of a GridLayoutManager grid. Along the span axis, items in the
 * first and last span get edgeSpacing on their outer side and half of spanSpacing elsewhere. Along
 * the scroll axis, items in the first and last row get spacing on their outer side and half of
 * crossSpacing elsewhere. The two private helpers work out row membership from the span-size
 * lookup.
 */
package belmevo.app.uikit.widget.recycler;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;//首行和末行外侧的边距

    private int edgeSpacing;//左右(上下)边距
    private int spanSpacing;//横向(纵向)间距
    private int crossSpacing;//上下(左右)间距

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
        this.edgeSpacing = spacing;
        this.spanSpacing = spacing;
        this.crossSpacing = spacing;
    }

    /**
     * Changes only the outer margin along the span axis; the other three values keep what the
     * constructor set.
     */
    public void setEdgeSpacing(int edgeSpacing){
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Falls back to empty offsets only when neither the view's params nor the manager belong
        // to a grid.
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) &&
                !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }

        if (state.isPreLayout()) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }

        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();

        int spanSize = lookup.getSpanSize(itemPosition);
        int spanCount = layoutManager.getSpanCount();

        GridLayoutManager.LayoutParams gridLayoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        boolean isFirstSpan = gridLayoutParams.getSpanIndex() == 0;
        boolean isLastSpan = gridLayoutParams.getSpanIndex() + spanSize == layoutManager.getSpanCount();
        // With spanSpacing 16 and three spans of size 1, the middle item gets 8 on each side, so
        // neighbours end up 16 apart.
        int padding = spanSpacing / 2;
        if(layoutManager.getOrientation() == GridLayoutManager.VERTICAL){
            outRect.left = isFirstSpan ? edgeSpacing : padding;
            outRect.right = isLastSpan ? edgeSpacing : padding;
        }else {
            outRect.top = isFirstSpan ? edgeSpacing : padding;
            outRect.bottom = isLastSpan ? edgeSpacing : padding;
        }


        boolean isFirstRow = isFirstRow(itemPosition, spanCount, layoutManager.getItemCount(), lookup);
        boolean isLastRow = isLastRow(itemPosition, gridLayoutParams.getSpanIndex(), spanCount, layoutManager.getItemCount(), lookup);
        padding = crossSpacing / 2;
        if(layoutManager.getOrientation() == GridLayoutManager.VERTICAL){
            outRect.top = isFirstRow ? spacing : padding;
            outRect.bottom = isLastRow ? spacing : padding;
        }else {
            outRect.left = isFirstRow ? spacing : padding;
            outRect.right = isLastRow ? spacing : padding;
        }
    }

    private boolean isFirstRow(int itemPosition, int spanCount, int maxCount, GridLayoutManager.SpanSizeLookup lookup) {
        // Positions above spanCount are never first-row; otherwise the loop counts the leading
        // items that fill the spans, e.g. span sizes 2,1,1 with spanCount 3 stop at index 2, so
        // positions 0 and 1 are first-row.
        if (itemPosition > spanCount) {
            return false;
        } else {
            int column = 0;
            int index = 0;
            while (column < spanCount && index < maxCount) {
                column += lookup.getSpanSize(index);
                ++index;
            }

            if (itemPosition <= index - 1) {
                return true;
            }
        }

        return false;
    }

    private boolean isLastRow(int itemPosition, int currentSpanIndex, int spanCount, int maxCount, GridLayoutManager.SpanSizeLookup lookup) {
        // Items with more than spanCount items from here to the end are never last-row; otherwise
        // the span sizes from here on are added to the span index, e.g. seven size-1 items in
        // three spans: position 6 at index 0 sums to 1 (last), position 4 at index 1 sums to 4
        // (not last).
        if (maxCount - itemPosition > spanCount) {
            return false;
        } else {
            int column = currentSpanIndex;

            for (int index = itemPosition; index < maxCount; ++index) {
                column += lookup.getSpanSize(index);
            }

            if (column <= spanCount) {
                return true;
            }
        }

        return false;
    }
}
