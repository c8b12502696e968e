/*
 * Maps data-binding layout resource ids to this module's binding classes, so the data binding
 * library can build a binding for an inflated view. A static table turns each layout id into a
 * local index from 1 to 53. getDataBinder sorts that index into blocks of fifty and hands it to
 * one of two switch methods. Each case checks the root view's tag before it constructs the binding
 * class for that layout. An unknown id yields null, while a missing tag or another layout's tag
 * throws; collectDependencies names the mappers of three other modules that are consulted
 * alongside this one.
 */
package belmevo.app.ui.track;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.ui.track.binding.TrackLinearBinding;
import belmevo.app.ui.track.binding.TrackSearchAddBindingImpl;
import belmevo.app.ui.track.binding.TrackRecyclerLinearBinding;
import belmevo.app.ui.track.binding.TrackActionBinding;
import belmevo.app.ui.track.binding.TrackDualTextBinding;
import belmevo.app.ui.track.binding.TrackIncludeCardBinding;
import belmevo.app.ui.track.binding.TrackItemIconBinding;
import belmevo.app.ui.track.binding.IconLabelBinding;
import belmevo.app.ui.track.binding.CheckLabelBinding;
import belmevo.app.ui.track.binding.LabelClickBinding;
import belmevo.app.ui.track.binding.TrackSearchFormBindingImpl;
import belmevo.app.ui.track.binding.PageTrackSelectCategoryBindingImpl;
import belmevo.app.ui.track.binding.ToolbarTabsBindingImpl;
import belmevo.app.ui.track.binding.ActiveTrackNosBindingImpl;
import belmevo.app.ui.track.binding.ArchivedTrackNosBindingImpl;
import belmevo.app.ui.track.binding.CarrierSelectItemBindingImpl;
import belmevo.app.ui.track.binding.TrackCarrierSearchItemCarrierViewBinding;
import belmevo.app.ui.track.binding.TrackCarrierSearchItemExpressViewBinding;
import belmevo.app.ui.track.binding.TrackCarrierSearchItemUnknownCarrierViewBinding;
import belmevo.app.ui.track.binding.TrackCarrierSelectItemAutoViewBinding;
import belmevo.app.ui.track.binding.CarrierItemBinding;
import belmevo.app.ui.track.binding.IconCarrierItemBinding;
import belmevo.app.ui.track.binding.CarrierTitleBindingImpl;
import belmevo.app.ui.track.binding.CarrierCountItemBinding;
import belmevo.app.ui.track.binding.TrackCheckItemBinding;
import belmevo.app.ui.track.binding.TrackItemBinding;
import belmevo.app.ui.track.binding.TrackResultItemLinearBinding;
import belmevo.app.ui.track.binding.TrackResultItemCardBinding;
import belmevo.app.ui.track.binding.TrackResultBinding;
import belmevo.app.ui.track.binding.TrackItemBinding2;
import belmevo.app.ui.track.binding.TrackSummaryBinding;
import belmevo.app.ui.track.binding.TrackItemBinding3;
import belmevo.app.ui.track.binding.TrackActionBinding2;
import belmevo.app.ui.track.binding.TrackResultItemBinding2;
import belmevo.app.ui.track.binding.SummaryBinding;
import belmevo.app.ui.track.binding.TrackResultHeaderBinding;
import belmevo.app.ui.track.binding.TrackResultFooterBinding;
import belmevo.app.ui.track.binding.TrackResultMoreBinding;
import belmevo.app.ui.track.binding.TrackResultStatusBinding;
import belmevo.app.ui.track.binding.CarrierSearchBinding;
import belmevo.app.ui.track.binding.TrackResultTextBinding;
import belmevo.app.ui.track.binding.TrackEditItemBindingImpl;
import belmevo.app.ui.track.binding.TrackAppBarBindingImpl;
import belmevo.app.ui.track.binding.TrackEditBinding2;
import belmevo.app.ui.track.binding.TrackMainBindingImpl;
import belmevo.app.ui.track.binding.TrackResultOperationBinding;
import belmevo.app.ui.track.binding.ScanInputBindingImpl;
import belmevo.app.ui.track.binding.RateDialogBinding2;
import belmevo.app.ui.track.binding.PinChangeBinding;
import belmevo.app.ui.track.binding.IconTextBinding;
import belmevo.app.ui.track.binding.TrackMemoBinding;
import belmevo.app.ui.track.binding.RowItemBinding;
import belmevo.app.ui.track.binding.DetailItemBinding;

/**
 * The only shared state is the static layoutIds table, which is filled once when the class
 * initializes and is only read afterwards. Instances have no fields, so creating several of them
 * changes nothing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are R.layout ids and values are the local indices that the switch cases use.
     * SparseIntArray.get returns 0 for an absent key, which is why callers test for a value above
     * 0 and why no layout is given index 0. The 53 passed to the constructor is only an initial
     * capacity: the table holds 57 entries once the alias lines run, and SparseIntArray grows as
     * needed.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(53);

    static {
        // Each index here must match the case label for the same layout in bindFirstLayoutGroup or
        // bindSecondLayoutGroup. If one side changes without the other, a view either gets the
        // wrong binding class or hits that case's tag exception. Indices 1 to 50 are routed to the
        // first method and 51 to 53 to the second.
        layoutIds.put(R.layout.activity_carrier, 1);
        layoutIds.put(R.layout.activity_carrier_search, 2);
        layoutIds.put(R.layout.activity_track_edit, 3);
        layoutIds.put(R.layout.activity_track_input, 4);
        layoutIds.put(R.layout.activity_track_main, 5);
        layoutIds.put(R.layout.activity_track_result, 6);
        layoutIds.put(R.layout.content_input_scan, 7);
        layoutIds.put(R.layout.dialog_rate_us, 8);
        layoutIds.put(R.layout.fragment_captcha_dialog, 9);
        layoutIds.put(R.layout.item_common_memo, 10);
        layoutIds.put(R.layout.item_common_memo_wrap, 11);
        layoutIds.put(R.layout.item_common_select_view, 12);
        layoutIds.put(R.layout.item_common_track_no, 13);
        layoutIds.put(R.layout.item_track_result_extra_margin, 14);
        layoutIds.put(R.layout.item_track_search_add_track_no, 15);
        layoutIds.put(R.layout.item_track_search_category_group, 16);
        layoutIds.put(R.layout.item_track_search_cateogry, 17);
        layoutIds.put(R.layout.item_track_search_result_add_track_no, 18);
        layoutIds.put(R.layout.item_track_search_result_title, 19);
        layoutIds.put(R.layout.item_track_search_result_track_no, 20);
        layoutIds.put(R.layout.item_track_search_small_track_no, 21);
        // Layouts declared in values/track_layouts.xml as another layout: bound as that layout.
        layoutIds.put(R.layout.item_track_search_category_title, 19);
        // Like the line above, this alias reuses index 19 instead of taking a new one, so it is
        // handled by case 19. That case accepts only the tag
        // layout/item_track_search_result_title_0, so a view inflated through this name binds only
        // when it carries that tag.
        layoutIds.put(R.layout.item_track_search_package_title, 19);
        // The two margin aliases reuse index 14 and so get TrackLinearBinding, again only when the
        // view's tag is layout/item_track_result_extra_margin_0; any other tag throws
        // IllegalArgumentException.
        layoutIds.put(R.layout.item_track_search_category_margin, 14);
        layoutIds.put(R.layout.item_track_search_package_margin, 14);
        // Numbering resumes at 22 because the alias lines add no new index. The highest index, 53,
        // sets how many case labels the two switch methods together must cover.
        layoutIds.put(R.layout.item_track_select_category_child, 22);
        layoutIds.put(R.layout.item_track_select_category_parent, 23);
        layoutIds.put(R.layout.item_track_select_platform_type, 24);
        layoutIds.put(R.layout.page_track_edit_memo, 25);
        layoutIds.put(R.layout.page_track_select_category, 26);
        layoutIds.put(R.layout.recycler_view_active_track_nos, 27);
        layoutIds.put(R.layout.recycler_view_archived_track_nos, 28);
        layoutIds.put(R.layout.track_carrier_item_no_common_use_content_view, 29);
        layoutIds.put(R.layout.track_carrier_search_item_carrier_view, 30);
        layoutIds.put(R.layout.track_carrier_search_item_express_view, 31);
        layoutIds.put(R.layout.track_carrier_search_item_unknown_carrier_view, 32);
        layoutIds.put(R.layout.track_carrier_select_item_auto_view, 33);
        layoutIds.put(R.layout.track_carrier_select_item_carrier_view, 34);
        layoutIds.put(R.layout.track_carrier_select_item_express_view, 35);
        layoutIds.put(R.layout.track_carrier_select_item_title, 36);
        layoutIds.put(R.layout.track_carrier_select_item_unknown_carrier_view, 37);
        layoutIds.put(R.layout.track_no_edit_item, 38);
        layoutIds.put(R.layout.track_no_main_item, 39);
        layoutIds.put(R.layout.track_no_main_item_wrap, 40);
        layoutIds.put(R.layout.track_result_item, 41);
        layoutIds.put(R.layout.track_result_item_error_content_view, 42);
        layoutIds.put(R.layout.track_result_item_error_title_view, 43);
        layoutIds.put(R.layout.track_result_item_event_view, 44);
        layoutIds.put(R.layout.track_result_item_info_state_refresh_view, 45);
        layoutIds.put(R.layout.track_result_item_locations, 46);
        layoutIds.put(R.layout.track_result_item_multi_carrier_view, 47);
        layoutIds.put(R.layout.track_result_item_multi_express_view, 48);
        layoutIds.put(R.layout.track_result_item_network_error_refresh_view, 49);
        layoutIds.put(R.layout.track_result_item_package_state_tips_view, 50);
        layoutIds.put(R.layout.track_result_item_select_carrier_view, 51);
        layoutIds.put(R.layout.track_result_item_title_view, 52);
        // This is the highest index. Adding a layout means giving it index 54 here and adding a
        // case in bindSecondLayoutGroup, since (54 - 1) / 50 = 1 routes it there.
        layoutIds.put(R.layout.view_common_edit_memo, 53);
    }

    /**
     * Builds the binding for local indices 1 to 50. Each case accepts only its own layout's tag,
     * in the form layout/<name>_0, where the folder part names the resource directory the view
     * came from. On a match it constructs that layout's binding class from the component and the
     * root view. Any other tag throws IllegalArgumentException carrying the received value, so a
     * mix-up between layout, index and tag shows up at bind time.
     */
    private ViewDataBinding bindFirstLayoutGroup(DataBindingComponent component, View view, int layoutId, Object tag) {
        switch(layoutId) {
            case  1:/* activity_carrier */ {
                // equals is called on the literal, so a tag that is not a String simply fails the
                // comparison instead of throwing a ClassCastException; a null tag has already been
                // rejected in getDataBinder.
                if ("layout/activity_carrier_0".equals(tag)) {
                    // The component passed to getDataBinder is forwarded unchanged, so whatever
                    // DataBindingComponent the caller supplied reaches the new binding.
                    return new ToolbarTabsBindingImpl(component, view);
                }
                // The exception is thrown instead of returning null, so a view whose tag belongs
                // to another layout stops here rather than leaving the caller with no binding and
                // no reason.
                throw new IllegalArgumentException("The tag for activity_carrier is invalid. Received: " + tag);
            }
            case  2:/* activity_carrier_search */ {
                if ("layout/activity_carrier_search_0".equals(tag)) {
                    return new CarrierSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_carrier_search is invalid. Received: " + tag);
            }
            case  3:/* activity_track_edit */ {
                if ("layout/activity_track_edit_0".equals(tag)) {
                    return new TrackAppBarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_track_edit is invalid. Received: " + tag);
            }
            case  4:/* activity_track_input */ {
                if ("layout/activity_track_input_0".equals(tag)) {
                    return new TrackEditBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_track_input is invalid. Received: " + tag);
            }
            case  5:/* activity_track_main */ {
                if ("layout/activity_track_main_0".equals(tag)) {
                    return new TrackMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_track_main is invalid. Received: " + tag);
            }
            case  6:/* activity_track_result */ {
                if ("layout/activity_track_result_0".equals(tag)) {
                    return new TrackResultOperationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_track_result is invalid. Received: " + tag);
            }
            case  7:/* content_input_scan */ {
                if ("layout/content_input_scan_0".equals(tag)) {
                    return new ScanInputBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for content_input_scan is invalid. Received: " + tag);
            }
            case  8:/* dialog_rate_us */ {
                if ("layout/dialog_rate_us_0".equals(tag)) {
                    return new RateDialogBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_rate_us is invalid. Received: " + tag);
            }
            case  9:/* fragment_captcha_dialog */ {
                if ("layout/fragment_captcha_dialog_0".equals(tag)) {
                    return new PinChangeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_captcha_dialog is invalid. Received: " + tag);
            }
            case  10:/* item_common_memo */ {
                if ("layout/item_common_memo_0".equals(tag)) {
                    return new IconTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_common_memo is invalid. Received: " + tag);
            }
            case  11:/* item_common_memo_wrap */ {
                if ("layout/item_common_memo_wrap_0".equals(tag)) {
                    return new TrackMemoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_common_memo_wrap is invalid. Received: " + tag);
            }
            case  12:/* item_common_select_view */ {
                if ("layout/item_common_select_view_0".equals(tag)) {
                    return new RowItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_common_select_view is invalid. Received: " + tag);
            }
            case  13:/* item_common_track_no */ {
                if ("layout/item_common_track_no_0".equals(tag)) {
                    return new DetailItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_common_track_no is invalid. Received: " + tag);
            }
            // This case is also reached for item_track_search_category_margin and
            // item_track_search_package_margin through their alias entries, yet the check still
            // requires this layout's own tag.
            case  14:/* item_track_result_extra_margin */ {
                if ("layout/item_track_result_extra_margin_0".equals(tag)) {
                    return new TrackLinearBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_track_result_extra_margin is invalid. Received: " + tag);
            }
            // Cases 15 and 18 build the same class, TrackSearchAddBindingImpl, each behind its own
            // tag, so a change to that class affects both layouts.
            case  15:/* item_track_search_add_track_no */ {
                if ("layout/item_track_search_add_track_no_0".equals(tag)) {
                    return new TrackSearchAddBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_track_search_add_track_no is invalid. Received: " + tag);
            }
            case  16:/* item_track_search_category_group */ {
                if ("layout/item_track_search_category_group_0".equals(tag)) {
                    return new TrackRecyclerLinearBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_track_search_category_group is invalid. Received: " + tag);
            }
            case  17:/* item_track_search_cateogry */ {
                if ("layout/item_track_search_cateogry_0".equals(tag)) {
                    return new TrackActionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_track_search_cateogry is invalid. Received: " + tag);
            }
            case  18:/* item_track_search_result_add_track_no */ {
                if ("layout/item_track_search_result_add_track_no_0".equals(tag)) {
                    return new TrackSearchAddBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_track_search_result_add_track_no is invalid. Received: " + tag);
            }
            // This case also serves the two title aliases, index 19 from
            // item_track_search_category_title and item_track_search_package_title, with the same
            // single accepted tag.
            case  19:/* item_track_search_result_title */ {
                if ("layout/item_track_search_result_title_0".equals(tag)) {
                    return new TrackDualTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_track_search_result_title is invalid. Received: " + tag);
            }
            case  20:/* item_track_search_result_track_no */ {
                if ("layout/item_track_search_result_track_no_0".equals(tag)) {
                    return new TrackIncludeCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_track_search_result_track_no is invalid. Received: " + tag);
            }
            case  21:/* item_track_search_small_track_no */ {
                if ("layout/item_track_search_small_track_no_0".equals(tag)) {
                    return new TrackItemIconBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_track_search_small_track_no is invalid. Received: " + tag);
            }
            case  22:/* item_track_select_category_child */ {
                if ("layout/item_track_select_category_child_0".equals(tag)) {
                    return new IconLabelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_track_select_category_child is invalid. Received: " + tag);
            }
            case  23:/* item_track_select_category_parent */ {
                if ("layout/item_track_select_category_parent_0".equals(tag)) {
                    return new CheckLabelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_track_select_category_parent is invalid. Received: " + tag);
            }
            case  24:/* item_track_select_platform_type */ {
                if ("layout/item_track_select_platform_type_0".equals(tag)) {
                    return new LabelClickBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_track_select_platform_type is invalid. Received: " + tag);
            }
            case  25:/* page_track_edit_memo */ {
                if ("layout/page_track_edit_memo_0".equals(tag)) {
                    return new TrackSearchFormBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for page_track_edit_memo is invalid. Received: " + tag);
            }
            case  26:/* page_track_select_category */ {
                if ("layout/page_track_select_category_0".equals(tag)) {
                    return new PageTrackSelectCategoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for page_track_select_category is invalid. Received: " + tag);
            }
            case  27:/* recycler_view_active_track_nos */ {
                if ("layout/recycler_view_active_track_nos_0".equals(tag)) {
                    return new ActiveTrackNosBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recycler_view_active_track_nos is invalid. Received: " + tag);
            }
            case  28:/* recycler_view_archived_track_nos */ {
                if ("layout/recycler_view_archived_track_nos_0".equals(tag)) {
                    return new ArchivedTrackNosBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recycler_view_archived_track_nos is invalid. Received: " + tag);
            }
            case  29:/* track_carrier_item_no_common_use_content_view */ {
                if ("layout/track_carrier_item_no_common_use_content_view_0".equals(tag)) {
                    return new CarrierSelectItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for track_carrier_item_no_common_use_content_view is invalid. Received: " + tag);
            }
            case  30:/* track_carrier_search_item_carrier_view */ {
                if ("layout/track_carrier_search_item_carrier_view_0".equals(tag)) {
                    return new TrackCarrierSearchItemCarrierViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for track_carrier_search_item_carrier_view is invalid. Received: " + tag);
            }
            case  31:/* track_carrier_search_item_express_view */ {
                if ("layout/track_carrier_search_item_express_view_0".equals(tag)) {
                    return new TrackCarrierSearchItemExpressViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for track_carrier_search_item_express_view is invalid. Received: " + tag);
            }
            case  32:/* track_carrier_search_item_unknown_carrier_view */ {
                if ("layout/track_carrier_search_item_unknown_carrier_view_0".equals(tag)) {
                    return new TrackCarrierSearchItemUnknownCarrierViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for track_carrier_search_item_unknown_carrier_view is invalid. Received: " + tag);
            }
            case  33:/* track_carrier_select_item_auto_view */ {
                if ("layout/track_carrier_select_item_auto_view_0".equals(tag)) {
                    return new TrackCarrierSelectItemAutoViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for track_carrier_select_item_auto_view is invalid. Received: " + tag);
            }
            case  34:/* track_carrier_select_item_carrier_view */ {
                if ("layout/track_carrier_select_item_carrier_view_0".equals(tag)) {
                    return new CarrierItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for track_carrier_select_item_carrier_view is invalid. Received: " + tag);
            }
            case  35:/* track_carrier_select_item_express_view */ {
                if ("layout/track_carrier_select_item_express_view_0".equals(tag)) {
                    return new IconCarrierItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for track_carrier_select_item_express_view is invalid. Received: " + tag);
            }
            case  36:/* track_carrier_select_item_title */ {
                if ("layout/track_carrier_select_item_title_0".equals(tag)) {
                    return new CarrierTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for track_carrier_select_item_title is invalid. Received: " + tag);
            }
            case  37:/* track_carrier_select_item_unknown_carrier_view */ {
                if ("layout/track_carrier_select_item_unknown_carrier_view_0".equals(tag)) {
                    return new CarrierCountItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for track_carrier_select_item_unknown_carrier_view is invalid. Received: " + tag);
            }
            case  38:/* track_no_edit_item */ {
                if ("layout/track_no_edit_item_0".equals(tag)) {
                    return new TrackCheckItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for track_no_edit_item is invalid. Received: " + tag);
            }
            case  39:/* track_no_main_item */ {
                if ("layout/track_no_main_item_0".equals(tag)) {
                    return new TrackItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for track_no_main_item is invalid. Received: " + tag);
            }
            // This is the only case with two accepted tags. The copy of the layout in
            // layout-sw600dp yields TrackResultItemCardBinding and the default copy yields
            // TrackResultItemLinearBinding. For example, a view tagged
            // layout-sw600dp/track_no_main_item_wrap_0 gets the card binding. Both come back typed
            // as ViewDataBinding, so the tag alone decides the class. Another qualified copy of
            // this layout would need its own check here or it would throw.
            case  40:/* track_no_main_item_wrap */ {
                // The tags are exact strings, so the order of these two checks does not change
                // which class a view gets.
                if ("layout-sw600dp/track_no_main_item_wrap_0".equals(tag)) {
                    return new TrackResultItemCardBinding(component, view);
                }
                if ("layout/track_no_main_item_wrap_0".equals(tag)) {
                    return new TrackResultItemLinearBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for track_no_main_item_wrap is invalid. Received: " + tag);
            }
            case  41:/* track_result_item */ {
                if ("layout/track_result_item_0".equals(tag)) {
                    return new TrackResultBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for track_result_item is invalid. Received: " + tag);
            }
            case  42:/* track_result_item_error_content_view */ {
                if ("layout/track_result_item_error_content_view_0".equals(tag)) {
                    return new TrackItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for track_result_item_error_content_view is invalid. Received: " + tag);
            }
            case  43:/* track_result_item_error_title_view */ {
                if ("layout/track_result_item_error_title_view_0".equals(tag)) {
                    return new TrackSummaryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for track_result_item_error_title_view is invalid. Received: " + tag);
            }
            case  44:/* track_result_item_event_view */ {
                if ("layout/track_result_item_event_view_0".equals(tag)) {
                    return new TrackItemBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for track_result_item_event_view is invalid. Received: " + tag);
            }
            case  45:/* track_result_item_info_state_refresh_view */ {
                if ("layout/track_result_item_info_state_refresh_view_0".equals(tag)) {
                    return new TrackActionBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for track_result_item_info_state_refresh_view is invalid. Received: " + tag);
            }
            case  46:/* track_result_item_locations */ {
                if ("layout/track_result_item_locations_0".equals(tag)) {
                    return new TrackResultItemBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for track_result_item_locations is invalid. Received: " + tag);
            }
            case  47:/* track_result_item_multi_carrier_view */ {
                if ("layout/track_result_item_multi_carrier_view_0".equals(tag)) {
                    return new SummaryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for track_result_item_multi_carrier_view is invalid. Received: " + tag);
            }
            case  48:/* track_result_item_multi_express_view */ {
                if ("layout/track_result_item_multi_express_view_0".equals(tag)) {
                    return new TrackResultHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for track_result_item_multi_express_view is invalid. Received: " + tag);
            }
            case  49:/* track_result_item_network_error_refresh_view */ {
                if ("layout/track_result_item_network_error_refresh_view_0".equals(tag)) {
                    return new TrackResultFooterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for track_result_item_network_error_refresh_view is invalid. Received: " + tag);
            }
            // Index 50 is the last one routed to this method: (50 - 1) / 50 = 0, while 51 gives 1
            // and goes to bindSecondLayoutGroup.
            case  50:/* track_result_item_package_state_tips_view */ {
                if ("layout/track_result_item_package_state_tips_view_0".equals(tag)) {
                    return new TrackResultMoreBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for track_result_item_package_state_tips_view is invalid. Received: " + tag);
            }
        }
        // Reached only for an index with no case above; getDataBinder passes this null straight
        // back to its caller.
        return null;
    }

    /**
     * Handles local indices 51 to 53 with the same pattern of tag check and exception as the first
     * group. Any index from 51 up to 100 would be routed here and needs a case to be bound.
     */
    private ViewDataBinding bindSecondLayoutGroup(DataBindingComponent component, View view, int layoutId, Object tag) {
        switch(layoutId) {
            case  51:/* track_result_item_select_carrier_view */ {
                if ("layout/track_result_item_select_carrier_view_0".equals(tag)) {
                    return new TrackResultStatusBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for track_result_item_select_carrier_view is invalid. Received: " + tag);
            }
            case  52:/* track_result_item_title_view */ {
                if ("layout/track_result_item_title_view_0".equals(tag)) {
                    return new TrackResultTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for track_result_item_title_view is invalid. Received: " + tag);
            }
            case  53:/* view_common_edit_memo */ {
                if ("layout/view_common_edit_memo_0".equals(tag)) {
                    return new TrackEditItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_common_edit_memo is invalid. Received: " + tag);
            }
        }
        // As in the first group, this null comes only from an index without a case in this switch.
        return null;
    }

    /**
     * Entry point for a layout with a single root view. It translates the layout id to its local
     * index, requires the root view to have a tag, and picks the group method by (index - 1) / 50.
     * For example, activity_carrier has index 1, and (1 - 1) / 50 = 0 selects the first group;
     * view_common_edit_memo has index 53, and 52 / 50 = 1 selects the second. An id absent from
     * the table returns null without reading the view, which tells the data binding library that
     * this mapper has no binding for it.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id not in the table reads as 0, the SparseIntArray default, and skips the whole
        // block.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            // The null tag is checked before routing, so a view without a tag gets this
            // RuntimeException rather than an IllegalArgumentException reporting "Received: null"
            // from a case.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Integer division sorts the indices into blocks of fifty. With indices 1 to 53 only
            // groups 0 and 1 occur; any other group would skip both cases and end at the null
            // below.
            switch((localizedLayoutId - 1) / 50) {
                case 0: {
                    return bindFirstLayoutGroup(component, view, localizedLayoutId, tag);
                }
                case 1: {
                    return bindSecondLayoutGroup(component, view, localizedLayoutId, tag);
                }
            }
        }
        return null;
    }

    /**
     * Variant for layouts bound from several root views. A null or empty array returns null. For
     * an id in the table, the first view is checked for a tag and a missing one throws; views
     * after the first are not inspected. Every path ends by returning null, so none of the table's
     * layouts is bound through this overload.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            // Null or empty input is treated as "no binding" rather than as an error.
            return null;
        }
        if(layoutIds.get(layoutId) > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Lists the mappers of the modules this one depends on, so that bindings for layouts from the
     * baseAdapters library, belmevo.app.fundamental and belmevo.app.uikit can be resolved
     * alongside this module's. Each call builds a new list with new mapper instances, and the
     * capacity of 3 matches the three entries added.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new belmevo.app.fundamental.DataBinderMapperImpl());
        result.add(new belmevo.app.uikit.DataBinderMapperImpl());
        return result;
    }
}
