/*
 * The layout wraps SwipeRefreshLayout. setDelegate routes the pull-down callback to a
 * RefreshListener, and setRefreshViewHolder applies the holder's colour and extra indicator
 * offset. onNestedScroll turns scroll left over at the bottom of the content into onLoadMore
 * calls, but only while a holder that enables loading more is set.
 */
package belmevo.app.uikit.widget.refreshview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-down refresh container. The delegate hears a pull-down refresh and, when the
 * RefreshViewHolder enables it, a scroll past the end of the content ("load more").
 */
public class CustomRefreshLayout extends SwipeRefreshLayout {

    public interface RefreshListener {
        void onRefresh(CustomRefreshLayout layout);

        /**
         * @return true when more content is being loaded
         */
        boolean onLoadMore(CustomRefreshLayout layout);
    }

    private RefreshListener delegate;
    private RefreshViewHolder refreshViewHolder;

    public CustomRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public CustomRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(RefreshListener delegate) {
        this.delegate = delegate;
        // The listener reads the delegate field on each refresh, so setting null later silences
        // refreshes. Each call installs a new listener in place of the old one.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (CustomRefreshLayout.this.delegate != null) {
                    CustomRefreshLayout.this.delegate.onRefresh(CustomRefreshLayout.this);
                }
            }
        });
    }

    public void setRefreshViewHolder(RefreshViewHolder refreshViewHolder) {
        this.refreshViewHolder = refreshViewHolder;
        // The holder is used here without a null check, so passing null throws.
        setColorSchemeColors(refreshViewHolder.getIndicatorColor());
        // The end target is the current end offset plus the rounded holder offset, e.g. 64 px plus
        // 20.6 px gives 85 px. The false argument turns off indicator scaling.
        setProgressViewEndTarget(false, getProgressViewEndOffset() + Math.round(refreshViewHolder.getRefreshOffset()));
    }

    /**
     * Shows the refreshing indicator without asking the delegate to refresh.
     */
    public void startRefreshing() {
        setRefreshing(true);
    }

    public void stopRefreshing() {
        setRefreshing(false);
    }

    public void setPullDownRefreshEnable(boolean enable) {
        setEnabled(enable);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A positive dyUnconsumed means an upward drag had scroll left over that the child could
        // not use, and canScrollVertically(1) being false confirms the bottom was reached. Several
        // events of one gesture can each call onLoadMore, and the boolean it returns is not used
        // here.
        if (dyUnconsumed > 0 && delegate != null && refreshViewHolder != null
                && refreshViewHolder.isLoadingMoreEnabled() && !target.canScrollVertically(1)) {
            delegate.onLoadMore(this);
        }
    }
}
