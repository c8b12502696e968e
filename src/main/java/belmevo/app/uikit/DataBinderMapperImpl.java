/*
 * Maps Android layout resource IDs to the data-binding classes that wrap an inflated layout. A
 * static table turns each supported R.layout ID into a case number from 1 to 27. The single-view
 * getDataBinder looks that number up and checks the root view's tag against the one string
 * expected for that layout. It then builds the matching binding with the given component and view.
 * Layout IDs missing from the table yield null. collectDependencies hands back two further
 * mappers, from the base-adapters library and the fundamental package.
 */
package belmevo.app.uikit;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.uikit.databinding.ButtonBindingImpl;
import belmevo.app.uikit.databinding.DualTextLayoutBinding;
import belmevo.app.uikit.databinding.EmptyListLayoutBinding;
import belmevo.app.uikit.databinding.IconFontTextViewBindingImpl;
import belmevo.app.uikit.databinding.IconTextBindingImpl;
import belmevo.app.uikit.databinding.IconTextVisibilityBindingImpl;
import belmevo.app.uikit.databinding.InputFieldBinding;
import belmevo.app.uikit.databinding.InputWithActionBinding;
import belmevo.app.uikit.databinding.IntBindingImpl;
import belmevo.app.uikit.databinding.LabelFrameBinding;
import belmevo.app.uikit.databinding.LoadingButtonBinding;
import belmevo.app.uikit.databinding.LoadingErrorBinding;
import belmevo.app.uikit.databinding.PasswordEditTextBinding;
import belmevo.app.uikit.databinding.ProgressItemBindingImpl;
import belmevo.app.uikit.databinding.RelativeIntPairBindingImpl;
import belmevo.app.uikit.databinding.SearchBindingImpl;
import belmevo.app.uikit.databinding.SingleIntBindingImpl;
import belmevo.app.uikit.databinding.TabbedPagerBindingImpl;
import belmevo.app.uikit.databinding.TextBindingImpl;
import belmevo.app.uikit.databinding.TextLayoutBinding;
import belmevo.app.uikit.databinding.TextViewBindingImpl;
import belmevo.app.uikit.databinding.ToolbarBindingImpl;
import belmevo.app.uikit.databinding.ToolbarContentBinding;
import belmevo.app.uikit.databinding.ToolbarLayoutBindingImpl;
import belmevo.app.uikit.databinding.ToolbarStubBinding;
import belmevo.app.uikit.databinding.ViewBindingImpl;
import belmevo.app.uikit.databinding.ViewDimensionPairBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keyed by layout resource ID, valued by the case label used in getDataBinder. The capacity of
   * 27 equals the number of entries put below, so the array never has to grow. SparseIntArray.get
   * returns 0 for a missing key, which is why numbering starts at 1: 0 is reserved to mean the
   * layout is not handled here.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(27);

  static {
    // Each number must equal a case label in the single-view getDataBinder. Adding a layout needs
    // both a put here and a new case, or the lookup will find a number that no case handles and
    // fall through to null. Example: R.layout.item_common_button maps to 6, and case 6 builds
    // ButtonBindingImpl.
    layoutIds.put(R.layout.activity_base, 1);
    layoutIds.put(R.layout.activity_base_full_content, 2);
    layoutIds.put(R.layout.activity_base_with_tab, 3);
    layoutIds.put(R.layout.d_view_common_item_dividing_line_1, 4);
    layoutIds.put(R.layout.d_view_common_item_dividing_line_16, 5);
    layoutIds.put(R.layout.item_common_button, 6);
    layoutIds.put(R.layout.item_common_cardview_title, 7);
    layoutIds.put(R.layout.item_common_extra_margin, 8);
    layoutIds.put(R.layout.item_common_input, 9);
    layoutIds.put(R.layout.item_common_line_count_with_text, 10);
    layoutIds.put(R.layout.item_common_list_title, 11);
    layoutIds.put(R.layout.item_common_verify, 12);
    layoutIds.put(R.layout.menu_item, 13);
    layoutIds.put(R.layout.menu_item_icon_font, 14);
    layoutIds.put(R.layout.menu_item_more, 15);
    layoutIds.put(R.layout.menu_item_with_circle, 16);
    layoutIds.put(R.layout.menu_item_word, 17);
    layoutIds.put(R.layout.progress_item, 18);
    layoutIds.put(R.layout.toolbar_common_default, 19);
    layoutIds.put(R.layout.toolbar_common_light, 20);
    layoutIds.put(R.layout.toolbar_common_search, 21);
    layoutIds.put(R.layout.view_common_bottom_navigation, 22);
    layoutIds.put(R.layout.view_common_item_dividing_line, 23);
    layoutIds.put(R.layout.view_common_loading, 24);
    layoutIds.put(R.layout.view_common_progress, 25);
    layoutIds.put(R.layout.view_common_recycler_view_with_empty, 26);
    layoutIds.put(R.layout.yq_edit_text, 27);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout ID from any other module is absent from the table, so this yields 0. The if below
    // is then skipped and the method returns null without reading the view's tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read from the root view passed in. Each accepted value has the form "layout/"
      // plus the layout name plus "_0".
      final Object tag = view.getTag();
      if (tag == null) {
        // For a layout this mapper knows, a missing tag is fatal rather than a reason to return
        // null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and throws IllegalArgumentException with the
      // layout name and the received tag on any other value. For example, a view tagged
      // "layout/menu_item_0" passed with R.layout.menu_item_word reaches case 17 and throws.
      switch (localizedLayoutId) {
        case  1: {
          // equals is called on the literal, so a tag that is not a String simply fails the match
          // and leads to the exception below.
          if ("layout/activity_base_0".equals(tag)) {
            // Binding class names here do not follow the layout names: activity_base gets
            // ToolbarContentBinding. The pairing has to be read from this switch rather than
            // guessed from a name.
            return new ToolbarContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_base_full_content_0".equals(tag)) {
            return new ToolbarStubBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_full_content is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_base_with_tab_0".equals(tag)) {
            return new TabbedPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_with_tab is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/d_view_common_item_dividing_line_1_0".equals(tag)) {
            return new ViewDimensionPairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_view_common_item_dividing_line_1 is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/d_view_common_item_dividing_line_16_0".equals(tag)) {
            return new RelativeIntPairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for d_view_common_item_dividing_line_16 is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/item_common_button_0".equals(tag)) {
            return new ButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_button is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_common_cardview_title_0".equals(tag)) {
            return new TextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_cardview_title is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_common_extra_margin_0".equals(tag)) {
            return new SingleIntBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_extra_margin is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_common_input_0".equals(tag)) {
            // item_common_input and item_common_verify (case 12) use separate binding classes,
            // InputFieldBinding and InputWithActionBinding, so one cannot stand in for the other.
            return new InputFieldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_input is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_common_line_count_with_text_0".equals(tag)) {
            return new DualTextLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_line_count_with_text is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/item_common_list_title_0".equals(tag)) {
            return new TextLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_list_title is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/item_common_verify_0".equals(tag)) {
            return new InputWithActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_verify is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/menu_item_0".equals(tag)) {
            return new LabelFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_item is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/menu_item_icon_font_0".equals(tag)) {
            return new IconFontTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_item_icon_font is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/menu_item_more_0".equals(tag)) {
            return new IconTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_item_more is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/menu_item_with_circle_0".equals(tag)) {
            return new IconTextVisibilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_item_with_circle is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/menu_item_word_0".equals(tag)) {
            return new TextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for menu_item_word is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/progress_item_0".equals(tag)) {
            return new ProgressItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_item is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/toolbar_common_default_0".equals(tag)) {
            return new ToolbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_common_default is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/toolbar_common_light_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_common_light is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/toolbar_common_search_0".equals(tag)) {
            return new SearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_common_search is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/view_common_bottom_navigation_0".equals(tag)) {
            // view_common_bottom_navigation is bound by ViewBindingImpl. The same pairing of one
            // tag to one class holds here as in every other case.
            return new ViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_common_bottom_navigation is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/view_common_item_dividing_line_0".equals(tag)) {
            return new IntBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_common_item_dividing_line is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/view_common_loading_0".equals(tag)) {
            return new LoadingErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_common_loading is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/view_common_progress_0".equals(tag)) {
            return new LoadingButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_common_progress is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/view_common_recycler_view_with_empty_0".equals(tag)) {
            return new EmptyListLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_common_recycler_view_with_empty is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/yq_edit_text_0".equals(tag)) {
            // Last entry in the table. A layout added after it should take number 28 both in the
            // static block and in a new case here.
            return new PasswordEditTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for yq_edit_text is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout ID is not in the table. Every stored value lies in 1 to 27 and
    // has its own case, and each of those cases either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table lookup, which also keeps views[0] from
    // being read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // As in the single-view overload, a known layout whose first root has no tag throws instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No entry in the table is bound from multiple roots. So once the tag check passes, or the
    // layout is unknown, the result is null.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new belmevo.app.fundamental.DataBinderMapperImpl());
    return result;
  }
}
