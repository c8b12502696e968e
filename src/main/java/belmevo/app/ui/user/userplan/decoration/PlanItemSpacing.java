/*
 * Adds pixel offsets around the first two items of a RecyclerView, using the margin_8 dimension,
 * with different rules for portrait and landscape so edge items get outer spacing.
 */
package belmevo.app.ui.user.userplan.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import belmevo.app.fundamental.context.AppContext;
import belmevo.app.ui.user.R;
import belmevo.app.uikit.utils.ResourceUtils;

public class PlanItemSpacing extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view being removed can report RecyclerView.NO_POSITION (-1), which is below 2, so it
        // still gets the side margins in portrait and the top margin in landscape.
        int childPos = parent.getChildAdapterPosition(view);
        int margin = ResourceUtils.getDimensionPixelSize2(R.dimen.margin_8);
        if (AppContext.isPortrait()) {
            // 单列：首项留顶部间距，前两项留左右间距
            if (childPos == 0) outRect.top = margin;
            if (childPos < 2) {
                outRect.left = margin;
                outRect.right = margin;
            }
        } else {
            // 双列：首行留顶部间距，左右两列外侧留双倍间距
            if (childPos < 2) {
                outRect.top = margin;
            }
            if (childPos == 0) {
                outRect.left = margin * 2;
            }
            if (childPos == 1) {
                outRect.right = margin * 2;
            }
        }

    }
}
