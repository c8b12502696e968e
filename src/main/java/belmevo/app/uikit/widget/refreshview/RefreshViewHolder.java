package belmevo.app.uikit.widget.refreshview;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import belmevo.app.uikit.R;

/**
 * Look of a CustomRefreshLayout's pull-down indicator, and whether the layout also reports
 * "load more" when its list is scrolled past the end.
 */
public class RefreshViewHolder {
    private final Context context;
    private final boolean loadingMoreEnabled;
    private float refreshOffset;

    public RefreshViewHolder(Context context, boolean loadingMoreEnabled) {
        this.context = context;
        this.loadingMoreEnabled = loadingMoreEnabled;
    }

    /**
     * Extra distance in pixels the indicator travels below its default resting place.
     */
    public void setRefreshOffset(float refreshOffset) {
        this.refreshOffset = refreshOffset;
    }

    public float getRefreshOffset() {
        return refreshOffset;
    }

    public boolean isLoadingMoreEnabled() {
        return loadingMoreEnabled;
    }

    public int getIndicatorColor() {
        return ContextCompat.getColor(context, R.color.main_color_500);
    }
}
