/*
 * Turns views inflated from the app module's own layout into binding objects, and lists the
 * binding mappers of the other modules. A layout resource id is first translated through a sparse
 * table to a small local id. Only then is the root view's tag checked and MainPageBindingImpl
 * built. An id missing from the table yields null, so another mapper can answer for it.
 */
package belmevo.app;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.binding.MainPageBindingImpl;

/**
 * Generated-style mapper of the app module: binds the app's own layouts and, through
 * collectDependencies, joins the mappers of every module, which the runtime's merged mapper
 * (android.databinding.DataBinderMapperImpl) asks in turn.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_PAGEYQMAIN = 1;

  /**
   * SparseIntArray.get returns 0 for an absent key, so local ids start at 1 and 0 means the layout
   * is not handled here.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);
  static {
    layoutIds.put(belmevo.app.R.layout.page_yq_main, LAYOUT_PAGEYQMAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Example: the page_yq_main resource id maps to 1 and enters this branch; any other id maps to
    // 0 and falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PAGEYQMAIN: {
          // A tag other than this exact string throws instead of building a binding for a view
          // whose layout does not match.
          if ("layout/page_yq_main_0".equals(tag)) {
            return new MainPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for page_yq_main is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked; after that check nothing is built, so this overload
    // returns null for every input.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the six mappers added below, in the order they are asked.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new belmevo.app.fundamental.DataBinderMapperImpl());
    result.add(new belmevo.app.uikit.DataBinderMapperImpl());
    result.add(new belmevo.app.ui.deal.DataBinderMapperImpl());
    result.add(new belmevo.app.ui.track.DataBinderMapperImpl());
    result.add(new belmevo.app.ui.user.DataBinderMapperImpl());
    return result;
  }
}
