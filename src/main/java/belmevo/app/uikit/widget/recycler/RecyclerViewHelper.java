/*
 * Applies a shared RecyclerView setup: fixed size, the given layout manager and adapter, an
 * animator without change animations, and an optional decoration.
 */
package belmevo.app.uikit.widget.recycler;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView的常用设置
 */
public class RecyclerViewHelper {
    public static void setup(@NonNull RecyclerView rv, @NonNull RecyclerView.LayoutManager layout,
                             @Nullable RecyclerView.ItemDecoration decoration, @NonNull RecyclerView.Adapter adapter) {
        rv.setHasFixedSize(true);
        // The manager is set before the adapter, so a manager that tracks its adapter through
        // onAdapterChanged receives it.
        rv.setLayoutManager(layout);
        rv.setAdapter(adapter);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);
        rv.setItemAnimator(animator);
        if (decoration != null)
            rv.addItemDecoration(decoration);
    }
}
