/*
 * Grid layout manager whose span sizes and spacing come from outside configuration. It finds each
 * item's span by passing the item's view type to a SpanResolver. By default that resolver asks the
 * adapter's binder for a SpanProvider and otherwise fills the whole row. Spacing is split between
 * an item decoration, which puts half of each cross inset on every item, and extra padding that
 * brings the outer edge up to the full inset. An Insets object holds the derived values and is
 * rebuilt on inset, attachment, adapter and layout changes.
 */
package belmevo.app.uikit.widget.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import belmevo.app.uikit.R;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.BindingAdapter2;
import belmevo.app.uikit.utils.ResourceUtils;

public class YQGridLayoutManager extends GridLayoutManager {


    /** 表示项的宽度占多少行/列(正交方向) */
    public interface SpanProvider {
        int getSpan();
    }

    /**
     * Every item gets the same offsets on all four sides, read from the current insets.
     */
    private class InsetDecoration extends RecyclerView.ItemDecoration{
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = insets.verticalOffset;
            outRect.bottom = insets.verticalOffset;
            outRect.right = insets.horizontalOffset;
            outRect.left = insets.horizontalOffset;
        }
    }

    private class ItemSpanResolver implements SpanResolver{
        @Override
        public int resolveSpan(int position) {
            // Requires the adapter to be a BindingAdapter2; binders that are not SpanProviders
            // take the full span count.
            ViewBinder binder = ((BindingAdapter2)adapter).getBinder(position);
            if(binder instanceof SpanProvider){
                return ((SpanProvider) binder).getSpan();
            }else{
                return getSpanCount();
            }
        }
    }


    /**
     * Derives offsets and paddings from the four inset fields and the current orientation. For
     * example, a vertical grid with every inset 16 gets offsets and paddings of 8, so neighbours
     * sit 16 apart and the outer edge also totals 16.
     */
    private class Insets{
        final int verticalOffset;
        final int horizontalOffset;
        final int verticalPadding;
        final int horizontalPadding;

        Insets(){
            // Each edge inset must be at least its matching cross inset, or building the insets
            // throws.
            checkInset(endInset, crossEndInset);
            checkInset(startInset, crossStartInset);
            verticalOffset = (isVertical() ? crossEndInset : crossStartInset) / 2;
            horizontalOffset = (isVertical() ? crossStartInset : crossEndInset) / 2;
            verticalPadding = (isVertical() ? endInset : startInset) - verticalOffset;
            horizontalPadding = (isVertical()? startInset : endInset) - horizontalOffset;
        }

        private void checkInset(int start,int end){
            if(start < end){
                throw new IllegalStateException("inset不允许比间距小");
            }
        }

        private boolean isVertical(){
            return getOrientation() == VERTICAL;
        }
    }


    public interface SpanResolver {
        int resolveSpan(int position);
    }

    /** 默认使用的SpanResolver*/
    private SpanResolver spanResolver = new ItemSpanResolver();
    /**
     * Added to the RecyclerView on attach and removed on detach.
     */
    private InsetDecoration insetDecoration = new InsetDecoration();
    /**
     * startInset and crossStartInset act on the span axis (left and right in a vertical grid),
     * while endInset and crossEndInset act on the scroll axis; the cross values set the gap
     * between neighbours.
     */
    private int startInset,endInset,crossStartInset,crossEndInset;
    private Insets insets;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;


    public YQGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        // Goes to super because this class's own setSpanSizeLookup always throws.
        super.setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return spanSizeAt(position);
            }
        });
        // Also builds the first Insets, which the padding getters need from construction on.
        setInset(ResourceUtils.getDimensionPixelSize2(R.dimen.card_margin));
    }

    /**
     * 设置开始边框的偏移量,如果只设置开始边框的偏移量需要调用此方法
     * 注意:
     * 1. 只用来做一些特殊定制,直接使用{@link #setInset(int)}或{@link #setInsets(int, int, int, int)}
     * 2. 必须在layout之前设置
     */
    public void setStartInset(int startInset){
        assertNotInLayoutOrScroll(null);
        if(this.startInset == startInset){
            return;
        }
        this.startInset = startInset;
        insets = new Insets();
        requestLayout();
    }



    /**
     * 设置统一的边框间距
     * 注意:
     * 1. 只用来做一些特殊定制,直接使用{@link #setInsets(int, int, int, int)}
     * 2. 必须在layout之前设置
     */
    public void setInset(int inset){
        setInsets(inset, inset, inset, inset);
    }

    /**
     * 设置边框和间距
     * 注意:
     * 必须在layout之前设置
     */
    public void setInsets(int startInset, int endInset, int crossStartInset,int crossEndInset){
        assertNotInLayoutOrScroll(null);
        this.startInset = startInset;
        this.endInset = endInset;
        this.crossStartInset = crossStartInset;
        this.crossEndInset = crossEndInset;
        insets = new Insets();
        requestLayout();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void requestLayout() {
        // Rebuilding on each layout request picks up orientation changes.
        insets = new Insets();
        super.requestLayout();
    }

    //<editor-fold desc="attached">
    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        this.recyclerView  = view;
        recyclerView.addItemDecoration(insetDecoration);
        insets = new Insets();
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView.removeItemDecoration(insetDecoration);
        recyclerView = null;
        insets = new Insets();
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        // spanSizeAt and ItemSpanResolver read the adapter stored here.
        this.adapter = newAdapter;
        insets = new Insets();
    }
    //</editor-fold>

    @Override
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        throw new AssertionError("特殊定制,无法直接设置");
    }

    @Override
    public int getPaddingTop() {
        // This extra padding plus the decoration's offset makes up the full outer inset on that
        // side.
        return super.getPaddingTop() + insets.verticalPadding;
    }

    @Override
    public int getPaddingBottom() {
        return super.getPaddingBottom() + insets.verticalPadding;
    }

    @Override
    public int getPaddingRight() {
        return super.getPaddingRight() + insets.horizontalPadding;
    }

    @Override
    public int getPaddingLeft() {
        return super.getPaddingLeft() + insets.horizontalPadding;
    }

    private int spanSizeAt(int position) {
        if(adapter == null){
            throw new IllegalStateException("在没有Adapter的情况下获得span");
        }
        // Throws without an adapter; otherwise the item's view type, not its position, is handed
        // to the resolver.
        int itemViewType = adapter.getItemViewType(position);
        return spanResolver.resolveSpan(itemViewType);
    }
}
