/*
 * Turns an inflated layout into its data binding object for the deal UI module. A static table
 * maps each R.layout id to a small local code, and several layouts share one code. getDataBinder
 * switches on that code, then checks the root view's tag string to choose the concrete binding
 * class, and throws when the tag is missing or does not match. The loading-tab layouts are passed
 * on to the UI kit module's mapper. collectDependencies names the mappers of the modules this one
 * builds on. Layout ids that are not in the table give null.
 */
package belmevo.app.ui.deal;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.ui.deal.binding.ConstraintRecyclerToolbarBindingImpl;
import belmevo.app.ui.deal.binding.DealActionBinding;
import belmevo.app.ui.deal.binding.DealActionCardBinding;
import belmevo.app.ui.deal.binding.DealBadgeBinding;
import belmevo.app.ui.deal.binding.DealBannerBinding;
import belmevo.app.ui.deal.binding.DealCardBinding;
import belmevo.app.ui.deal.binding.DealImageCardBinding;
import belmevo.app.ui.deal.binding.DealInfoBinding;
import belmevo.app.ui.deal.binding.DealItemBindingImpl;
import belmevo.app.ui.deal.binding.DealItemBindingImpl2;
import belmevo.app.ui.deal.binding.DealMainBindingImpl;
import belmevo.app.ui.deal.binding.DealPriceBindingImpl;
import belmevo.app.ui.deal.binding.DealRecyclerBinding;
import belmevo.app.ui.deal.binding.DealSearchResultBindingImpl;
import belmevo.app.ui.deal.binding.DealStatusBinding;
import belmevo.app.ui.deal.binding.DealTagBindingImpl;
import belmevo.app.ui.deal.binding.DealTextBinding;
import belmevo.app.ui.deal.binding.DealTextBinding2;
import belmevo.app.ui.deal.binding.DealTextBinding3;
import belmevo.app.ui.deal.binding.DealToolbarBindingImpl;
import belmevo.app.ui.deal.binding.GoToLinkBindingImpl;
import belmevo.app.ui.deal.binding.ImageItemBindingImpl;
import belmevo.app.ui.deal.binding.ItemDealSearchResultFailedBinding;
import belmevo.app.ui.deal.binding.ItemDealSearchResultMerchantBinding;
import belmevo.app.ui.deal.binding.PageStoreDetailBindingImpl;
import belmevo.app.ui.deal.binding.RecyclerToolbarBindingImpl;
import belmevo.app.ui.deal.binding.SwitchAreaItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats any value above 0 as a known layout. A code of 0 could not be told apart
   * from an unknown id.
   */
  private static final int LAYOUT_ITEMCOMMONLINK = 1;
  private static final int LAYOUT_ITEMCOMMONMERCHANT = 2;
  private static final int LAYOUT_ITEMCOMMONPRODUCT = 3;
  private static final int LAYOUT_ITEMCOMMONTITLE = 4;
  private static final int LAYOUT_ITEMDEALACCESSHISTORYDEFAULT = 5;
  private static final int LAYOUT_ITEMDEALMAINBANNER = 6;
  private static final int LAYOUT_ITEMDEALMAINCATEGORY = 7;
  private static final int LAYOUT_ITEMDEALMAINVIEWALL = 8;
  private static final int LAYOUT_ITEMDEALMYFAVORITESDEFAULT = 9;
  private static final int LAYOUT_ITEMDEALSEARCHINPUTHISTORY = 10;
  private static final int LAYOUT_ITEMDEALSEARCHINPUTHOTSEARCH = 11;
  private static final int LAYOUT_ITEMDEALSEARCHINPUTHOTSEARCHGROUP = 12;
  private static final int LAYOUT_ITEMDEALSEARCHPROMPT = 13;
  private static final int LAYOUT_ITEMDEALSEARCHRESULTFAILED = 14;
  private static final int LAYOUT_ITEMDEALSEARCHRESULTMERCHANT = 15;
  private static final int LAYOUT_ITEMDEALSEARCHRESULTPRODUCT = 16;
  private static final int LAYOUT_ITEMDEALSEARCHRESULTTITLE = 17;
  private static final int LAYOUT_ITEMDEALSTOREDETAILLINK = 18;
  private static final int LAYOUT_ITEMSWITCHAREADEFAULT = 19;
  private static final int LAYOUT_PAGEDEALMAIN = 20;
  private static final int LAYOUT_PAGEDEALSEARCHRESULT = 21;
  private static final int LAYOUT_PAGEGOTOLINK = 22;
  private static final int LAYOUT_PAGESTOREDESCRIPTION = 23;
  private static final int LAYOUT_PAGESTOREDETAIL = 24;
  private static final int LAYOUT_PAGESWITCHAREA = 25;
  /**
   * Each code is a case label in getDataBinder. A new layout needs a constant, a layoutIds entry
   * and a matching case. If the case is missing, the id passes the lookup, matches no case and
   * returns null at the end of the method.
   */
  private static final int LAYOUT_VIEWDEALMAINHOMETABBANNER = 26;
  /** Tab pages declared (values/deal_layouts.xml) as the UI kit's view_common_loading. */
  private static final int LAYOUT_VIEWCOMMONLOADING = 27;

  /**
   * Keys are this module's R.layout ids and values are the local codes. The array is filled once
   * in the static block and only read after that. 26 is just the initial capacity: SparseIntArray
   * grows as the later puts exceed it.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(26);
  static {
    // The first 26 entries give each layout its own code, in the same order as the constants
    // above.
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_common_link, LAYOUT_ITEMCOMMONLINK);
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_common_merchant, LAYOUT_ITEMCOMMONMERCHANT);
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_common_product, LAYOUT_ITEMCOMMONPRODUCT);
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_common_title, LAYOUT_ITEMCOMMONTITLE);
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_deal_access_history_default, LAYOUT_ITEMDEALACCESSHISTORYDEFAULT);
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_deal_main_banner, LAYOUT_ITEMDEALMAINBANNER);
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_deal_main_category, LAYOUT_ITEMDEALMAINCATEGORY);
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_deal_main_view_all, LAYOUT_ITEMDEALMAINVIEWALL);
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_deal_my_favorites_default, LAYOUT_ITEMDEALMYFAVORITESDEFAULT);
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_deal_search_input_history, LAYOUT_ITEMDEALSEARCHINPUTHISTORY);
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_deal_search_input_hot_search, LAYOUT_ITEMDEALSEARCHINPUTHOTSEARCH);
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_deal_search_input_hot_search_group, LAYOUT_ITEMDEALSEARCHINPUTHOTSEARCHGROUP);
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_deal_search_prompt, LAYOUT_ITEMDEALSEARCHPROMPT);
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_deal_search_result_failed, LAYOUT_ITEMDEALSEARCHRESULTFAILED);
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_deal_search_result_merchant, LAYOUT_ITEMDEALSEARCHRESULTMERCHANT);
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_deal_search_result_product, LAYOUT_ITEMDEALSEARCHRESULTPRODUCT);
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_deal_search_result_title, LAYOUT_ITEMDEALSEARCHRESULTTITLE);
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_deal_store_detail_link, LAYOUT_ITEMDEALSTOREDETAILLINK);
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_switch_area_default, LAYOUT_ITEMSWITCHAREADEFAULT);
    layoutIds.put(belmevo.app.ui.deal.R.layout.page_deal_main, LAYOUT_PAGEDEALMAIN);
    layoutIds.put(belmevo.app.ui.deal.R.layout.page_deal_search_result, LAYOUT_PAGEDEALSEARCHRESULT);
    layoutIds.put(belmevo.app.ui.deal.R.layout.page_go_to_link, LAYOUT_PAGEGOTOLINK);
    layoutIds.put(belmevo.app.ui.deal.R.layout.page_store_description, LAYOUT_PAGESTOREDESCRIPTION);
    layoutIds.put(belmevo.app.ui.deal.R.layout.page_store_detail, LAYOUT_PAGESTOREDETAIL);
    layoutIds.put(belmevo.app.ui.deal.R.layout.page_switch_area, LAYOUT_PAGESWITCHAREA);
    layoutIds.put(belmevo.app.ui.deal.R.layout.view_deal_main_home_tab_banner, LAYOUT_VIEWDEALMAINHOMETABBANNER);
    // Layouts declared in values/deal_layouts.xml as another layout: bound as that layout.
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_deal_main_product_default_style, LAYOUT_ITEMCOMMONPRODUCT);
    // An alias passes the lookup but still needs the target layout's tag. For example, an
    // item_deal_main_product_new_style root tagged "layout/item_deal_main_product_new_style_0"
    // reaches case LAYOUT_ITEMCOMMONPRODUCT, fails the equals check and throws
    // IllegalArgumentException.
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_deal_main_product_new_style, LAYOUT_ITEMCOMMONPRODUCT);
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_deal_store_detail_hot_deal, LAYOUT_ITEMDEALSTOREDETAILLINK);
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_deal_store_detail_other_deal, LAYOUT_ITEMDEALSTOREDETAILLINK);
    // Both favorites variants resolve to code 9 and go through the item_deal_my_favorites_default
    // case and its tag check.
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_deal_may_favorites_has_favorites, LAYOUT_ITEMDEALMYFAVORITESDEFAULT);
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_deal_may_favorites_no_favorites, LAYOUT_ITEMDEALMYFAVORITESDEFAULT);
    // Three search title layouts share code 4 with item_common_title.
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_deal_search_history_title, LAYOUT_ITEMCOMMONTITLE);
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_deal_search_hot_title, LAYOUT_ITEMCOMMONTITLE);
    layoutIds.put(belmevo.app.ui.deal.R.layout.item_deal_search_promt_title, LAYOUT_ITEMCOMMONTITLE);
    // Six tab layouts share code 27. In getDataBinder their own ids are replaced by the UI kit's
    // view_common_loading id, so all six get whatever binding the UI kit mapper makes for that
    // layout.
    layoutIds.put(belmevo.app.ui.deal.R.layout.tab_deal_main_home, LAYOUT_VIEWCOMMONLOADING);
    layoutIds.put(belmevo.app.ui.deal.R.layout.tab_deal_main_link, LAYOUT_VIEWCOMMONLOADING);
    layoutIds.put(belmevo.app.ui.deal.R.layout.tab_deal_main_product, LAYOUT_VIEWCOMMONLOADING);
    layoutIds.put(belmevo.app.ui.deal.R.layout.tab_deal_search_result_deals, LAYOUT_VIEWCOMMONLOADING);
    layoutIds.put(belmevo.app.ui.deal.R.layout.tab_deal_search_result_product, LAYOUT_VIEWCOMMONLOADING);
    layoutIds.put(belmevo.app.ui.deal.R.layout.tab_deal_search_result_stores, LAYOUT_VIEWCOMMONLOADING);
  }
  /**
   * Entry point for layouts with a single root. The steps run in this order: look up the code,
   * require a tag, then match the exact tag string. Ids not in layoutIds return null before the
   * tag is read, so an untagged view of an unknown layout does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // get returns 0 for ids missing from layoutIds, and the check below sends those straight to
    // the null at the end.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every known code needs a tagged root, including the delegated loading tabs, and
      // RuntimeException is thrown before any case runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case except the loading one compares the tag with fixed strings of the form
      // layout/<name>_0. On a mismatch it throws IllegalArgumentException instead of falling
      // through, so a known code with a wrong tag never yields null.
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMCOMMONLINK: {
          if("layout/item_common_link_0".equals(tag)) {
            return new DealItemBindingImpl(bindingComponent, view);
          }
          // The message includes the received tag, so the exception shows which layout's root
          // actually arrived.
          throw new IllegalArgumentException("The tag for item_common_link is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONMERCHANT: {
          if("layout/item_common_merchant_0".equals(tag)) {
            return new DealItemBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_common_merchant is invalid. Received: " + tag);
        }
        // Reached for item_common_product and both deal_main_product styles. All three get a
        // DealPriceBindingImpl only when the root carries the item_common_product tag.
        case  LAYOUT_ITEMCOMMONPRODUCT: {
          if("layout/item_common_product_0".equals(tag)) {
            return new DealPriceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_common_product is invalid. Received: " + tag);
        }
        // Reached for item_common_title and the three search title layouts. Only
        // item_common_title's tag is accepted here.
        case  LAYOUT_ITEMCOMMONTITLE: {
          if("layout/item_common_title_0".equals(tag)) {
            return new DealTagBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_common_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEALACCESSHISTORYDEFAULT: {
          if("layout/item_deal_access_history_default_0".equals(tag)) {
            return new DealInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_deal_access_history_default is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEALMAINBANNER: {
          if("layout/item_deal_main_banner_0".equals(tag)) {
            return new DealBannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_deal_main_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEALMAINCATEGORY: {
          if("layout/item_deal_main_category_0".equals(tag)) {
            return new DealBadgeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_deal_main_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEALMAINVIEWALL: {
          if("layout/item_deal_main_view_all_0".equals(tag)) {
            return new DealActionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_deal_main_view_all is invalid. Received: " + tag);
        }
        // Reached for item_deal_my_favorites_default and both may_favorites variants, always with
        // this single tag.
        case  LAYOUT_ITEMDEALMYFAVORITESDEFAULT: {
          if("layout/item_deal_my_favorites_default_0".equals(tag)) {
            return new DealStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_deal_my_favorites_default is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEALSEARCHINPUTHISTORY: {
          if("layout/item_deal_search_input_history_0".equals(tag)) {
            return new DealTextBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_deal_search_input_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEALSEARCHINPUTHOTSEARCH: {
          if("layout/item_deal_search_input_hot_search_0".equals(tag)) {
            return new DealTextBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_deal_search_input_hot_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEALSEARCHINPUTHOTSEARCHGROUP: {
          if("layout/item_deal_search_input_hot_search_group_0".equals(tag)) {
            return new DealRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_deal_search_input_hot_search_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEALSEARCHPROMPT: {
          if("layout/item_deal_search_prompt_0".equals(tag)) {
            return new DealCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_deal_search_prompt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEALSEARCHRESULTFAILED: {
          if("layout/item_deal_search_result_failed_0".equals(tag)) {
            return new ItemDealSearchResultFailedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_deal_search_result_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEALSEARCHRESULTMERCHANT: {
          if("layout/item_deal_search_result_merchant_0".equals(tag)) {
            return new ItemDealSearchResultMerchantBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_deal_search_result_merchant is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEALSEARCHRESULTPRODUCT: {
          if("layout/item_deal_search_result_product_0".equals(tag)) {
            return new DealImageCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_deal_search_result_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEALSEARCHRESULTTITLE: {
          if("layout/item_deal_search_result_title_0".equals(tag)) {
            return new DealTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_deal_search_result_title is invalid. Received: " + tag);
        }
        // Reached for the store detail link, hot deal and other deal layouts. All must carry the
        // item_deal_store_detail_link tag to get a DealActionCardBinding.
        case  LAYOUT_ITEMDEALSTOREDETAILLINK: {
          if("layout/item_deal_store_detail_link_0".equals(tag)) {
            return new DealActionCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_deal_store_detail_link is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSWITCHAREADEFAULT: {
          if("layout/item_switch_area_default_0".equals(tag)) {
            return new SwitchAreaItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_switch_area_default is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGEDEALMAIN: {
          if("layout/page_deal_main_0".equals(tag)) {
            return new DealMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for page_deal_main is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGEDEALSEARCHRESULT: {
          if("layout/page_deal_search_result_0".equals(tag)) {
            return new DealSearchResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for page_deal_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGEGOTOLINK: {
          if("layout/page_go_to_link_0".equals(tag)) {
            return new GoToLinkBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for page_go_to_link is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGESTOREDESCRIPTION: {
          if("layout/page_store_description_0".equals(tag)) {
            return new DealToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for page_store_description is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGESTOREDETAIL: {
          if("layout/page_store_detail_0".equals(tag)) {
            return new PageStoreDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for page_store_detail is invalid. Received: " + tag);
        }
        // The only layout with two accepted tags. The default folder gives
        // RecyclerToolbarBindingImpl. The sw600dp folder, which Android picks when the smallest
        // screen width is at least 600dp, gives ConstraintRecyclerToolbarBindingImpl. The returned
        // class therefore depends on the device.
        case  LAYOUT_PAGESWITCHAREA: {
          if("layout/page_switch_area_0".equals(tag)) {
            return new RecyclerToolbarBindingImpl(bindingComponent, view);
          }
          if("layout-sw600dp/page_switch_area_0".equals(tag)) {
            return new ConstraintRecyclerToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for page_switch_area is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDEALMAINHOMETABBANNER: {
          if("layout/view_deal_main_home_tab_banner_0".equals(tag)) {
            return new ImageItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_deal_main_home_tab_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMMONLOADING: {
          // No tag comparison is made here. A new UI kit mapper is created on each call and given
          // view_common_loading's id in place of the incoming id. Its own tag check decides the
          // returned binding, null or an exception.
          return new belmevo.app.uikit.DataBinderMapperImpl().getDataBinder(bindingComponent, view, belmevo.app.uikit.R.layout.view_common_loading);
        }
      }
    }
    // Reached for ids missing from layoutIds and for any code that has no matching case.
    return null;
  }

  /**
   * Variant for layouts with several roots. It returns null when views is null or empty. For known
   * layouts it only requires the first root to be tagged, throwing RuntimeException if not. Every
   * path ends in null or that exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Checked first so that views[0] below never reads an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: unknown ids skip the tag check.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the mappers of the base data binding adapters, the fundamental module and the UI kit,
   * in that order. A new list and new mapper instances are built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new belmevo.app.fundamental.DataBinderMapperImpl());
    // This UI kit mapper is a separate instance from the ones created in the loading case of
    // getDataBinder.
    result.add(new belmevo.app.uikit.DataBinderMapperImpl());
    return result;
  }
}
