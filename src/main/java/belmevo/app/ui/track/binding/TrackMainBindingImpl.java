/*
 * Concrete binding for the main track layout, which has no variables of its own and only forwards
 * work to the included bottom navigation binding. invalidateAll, hasPendingBindings and
 * executeBindings each pass through to that included binding after handling this binding's own
 * dirty flag. The included layout and the id'd views are located by mapBindings using the static
 * tables set up once per class.
 */
package belmevo.app.ui.track.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import belmevo.app.ui.track.R;
import belmevo.app.uikit.databinding.ViewCommonBottomNavigationBinding;

public class TrackMainBindingImpl extends TrackMainBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in total; slot 0 (the root) includes view_common_bottom_navigation, whose
        // binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(
            0,
            new String[]{"view_common_bottom_navigation"},
            new int[]{4},
            new int[]{R.layout.view_common_bottom_navigation});
        // Fixed slots for views found by id; slot 0 is the root and slot 4 is the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include, 1);
        sViewsWithIds.put(R.id.fl_donate_letter_content, 2);
        sViewsWithIds.put(R.id.ll_rate_us_content, 3);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.floatingActionButton, 6);
    }
    private long mDirtyFlags = -1L;
    @Nullable
    private final ViewCommonBottomNavigationBinding bottomNavigation;

    public TrackMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-element array, inflating the include's binding into slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

	private TrackMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields, hence 0; the views are passed by position in the parent
        // constructor's order.
        super(bindingComponent, root, 0
            // fl_donate_letter_content
            , (View) bindings[2]
            // floatingActionButton
            , (FloatingActionButton) bindings[6]
            // include
            , (View) bindings[1]
            // ll_rate_us_content
            , (View) bindings[3]
            // root layout
            , (CoordinatorLayout) bindings[0]
            // view_pager
            , (ViewPager) bindings[5]
            );
        this.bottomNavigation = (ViewCommonBottomNavigationBinding) bindings[4];
		// Registers the included binding as a child of this one.
		setContainedBinding(bottomNavigation);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Also invalidates the included binding so a full rebind reaches the bottom navigation.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        bottomNavigation.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the included one has dirty bits.
        if (bottomNavigation.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottomNavigation);
    }
}
