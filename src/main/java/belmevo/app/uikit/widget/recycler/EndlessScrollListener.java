/*
 * Asks subclasses to load more data when a linear list scrolls near its end, posting onLoadMore
 * through ThreadUtils instead of calling it inside the scroll callback.
 */
package belmevo.app.uikit.widget.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import belmevo.app.fundamental.Tools.ThreadUtils;

/**
 * 无限滚动加载
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener{
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int threshold = 5;
        // With 20 items, the post happens once the last visible position passes 14, and again on
        // every later scroll event while that holds.
        if(((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition() + threshold > recyclerView.getLayoutManager().getItemCount() - 1){
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    onLoadMore();
                }
            });
        }
    }


    protected abstract void onLoadMore();
}
