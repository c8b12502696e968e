/*
 * Maps layout resource ids to data-binding classes so the Android data binding library can build a
 * binding object for an inflated view of one of this package's layouts. A static table, filled
 * once when the class loads and only read afterwards, turns each R.layout id into a dense local
 * number from 1 to 57. getDataBinder looks the id up, requires a tag on the view, and routes the
 * number to one of two switch helpers by blocks of 50. Each helper checks the tag string against
 * the expected layout variant and constructs the matching binding. Layouts not in the table give
 * null, and collectDependencies returns three further mappers.
 */
package belmevo.app.ui.user;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.ui.user.binding.ActivityAboutBinding;
import belmevo.app.ui.user.binding.ActivityAppLanguageBinding;
import belmevo.app.ui.user.binding.AppLanguageItemBindingImpl;
import belmevo.app.ui.user.binding.ModifyEmailBinding3;
import belmevo.app.ui.user.binding.VerificationBinding;
import belmevo.app.ui.user.binding.ActivityCountrySearchBinding;
import belmevo.app.ui.user.binding.ActivityForgetPasswordBinding;
import belmevo.app.ui.user.binding.ActivityHelpBinding;
import belmevo.app.ui.user.binding.ActivityHelpItemBinding;
import belmevo.app.ui.user.binding.LoginBindingImpl;
import belmevo.app.ui.user.binding.ActivityMainUserEntranceBinding;
import belmevo.app.ui.user.binding.ActivityMessageDetailItemBinding;
import belmevo.app.ui.user.binding.ActivityMessageDetailMainBinding;
import belmevo.app.ui.user.binding.MessageItemBindingImpl;
import belmevo.app.ui.user.binding.MsgMainBindingImpl;
import belmevo.app.ui.user.binding.ResetPasswordBindingImpl;
import belmevo.app.ui.user.binding.SettingBindingImpl;
import belmevo.app.ui.user.binding.UserSignupInformationBindingImpl;
import belmevo.app.ui.user.binding.ActivitySignUpInformationBinding;
import belmevo.app.ui.user.binding.ActivityTranslateLanguageBinding;
import belmevo.app.ui.user.binding.ActivityTranslateLanguageItemBinding;
import belmevo.app.ui.user.binding.ChangePasswordBinding;
import belmevo.app.ui.user.binding.ModifyEmailBinding;
import belmevo.app.ui.user.binding.ActivityUserCountryBinding;
import belmevo.app.ui.user.binding.ActivityUserCountryItemBinding;
import belmevo.app.ui.user.binding.ActivityUserCountryItemTitleBinding;
import belmevo.app.ui.user.binding.ActivityUserCountrySearchItemBinding;
import belmevo.app.ui.user.binding.ActivityUserInformationBinding;
import belmevo.app.ui.user.binding.UserInformationItemBindingImpl;
import belmevo.app.ui.user.binding.UserSocialBindingImpl;
import belmevo.app.ui.user.binding.UserSocialBindingItemBindingImpl;
import belmevo.app.ui.user.binding.ItemBinding;
import belmevo.app.ui.user.binding.AppBarToolbarBinding;
import belmevo.app.ui.user.binding.ToolbarTintBinding;
import belmevo.app.ui.user.binding.IconTextViewBinding;
import belmevo.app.ui.user.binding.LoginPanelBinding;
import belmevo.app.ui.user.binding.SettingsButtonBinding;
import belmevo.app.ui.user.binding.ProfileHeaderBindingImpl;
import belmevo.app.ui.user.binding.ProgressItemBindingImpl;
import belmevo.app.ui.user.binding.ItemUserCenterTitleBinding;
import belmevo.app.ui.user.binding.ItemUserMemberTopBinding;
import belmevo.app.ui.user.binding.ItemUserPlanTitleBinding;
import belmevo.app.ui.user.binding.ItemUserPlansMemberBinding;
import belmevo.app.ui.user.binding.ItemUserTrackEmailMainBinding;
import belmevo.app.ui.user.binding.MessageDetailItemCreateTimeViewBinding;
import belmevo.app.ui.user.binding.MessageDetailItemDividingLineBinding;
import belmevo.app.ui.user.binding.MessageDetailItemTitleViewBinding;
import belmevo.app.ui.user.binding.MessageDetailItemWebviewViewBinding;
import belmevo.app.ui.user.binding.PageUserCenterBinding;
import belmevo.app.ui.user.binding.InputButtonBinding;
import belmevo.app.ui.user.binding.ListActionBinding;
import belmevo.app.ui.user.binding.VerifyCodeBinding;
import belmevo.app.ui.user.binding.SettingItemLogOutBinding;
import belmevo.app.ui.user.binding.SettingItemOneLineBinding;
import belmevo.app.ui.user.binding.SettingItemPushBinding;
import belmevo.app.ui.user.binding.SettingItemTitleBinding;
import belmevo.app.ui.user.binding.SettingItemTwoLineBinding;
import belmevo.app.ui.user.binding.VerificationViewBindingImpl;

/**
 * Mapper for the layouts of this package; the binding classes it creates are chosen only by the
 * local number and the root view's tag, never by inspecting the view tree.
 */
public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {
  
  
  /**
   * Keys are R.layout ids and values are the local numbers 1 to 57 used as case labels below; the
   * initial capacity of 57 equals the number of entries, so the array does not grow while the
   * static block runs.
   */
  private static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(57);
  
  static {
    // The numbers must stay unique, start at 1 and match the case labels exactly, because 0 is the
    // value SparseIntArray returns for a missing key and getDataBinder treats it as "not mapped";
    // a new layout needs a put here plus a case in the helper whose block of 50 contains its
    // number.
    LAYOUT_ID_MAP.put(R.layout.activity_about, 1);
    LAYOUT_ID_MAP.put(R.layout.activity_app_language, 2);
    LAYOUT_ID_MAP.put(R.layout.activity_app_language_item, 3);
    LAYOUT_ID_MAP.put(R.layout.activity_check_new_email, 4);
    LAYOUT_ID_MAP.put(R.layout.activity_check_verification, 5);
    LAYOUT_ID_MAP.put(R.layout.activity_country_search, 6);
    LAYOUT_ID_MAP.put(R.layout.activity_forget_password, 7);
    LAYOUT_ID_MAP.put(R.layout.activity_help, 8);
    LAYOUT_ID_MAP.put(R.layout.activity_help_item, 9);
    LAYOUT_ID_MAP.put(R.layout.activity_login, 10);
    LAYOUT_ID_MAP.put(R.layout.activity_main_user_entrance, 11);
    LAYOUT_ID_MAP.put(R.layout.activity_message_detail_item, 12);
    LAYOUT_ID_MAP.put(R.layout.activity_message_detail_main, 13);
    LAYOUT_ID_MAP.put(R.layout.activity_message_item, 14);
    LAYOUT_ID_MAP.put(R.layout.activity_message_main, 15);
    LAYOUT_ID_MAP.put(R.layout.activity_reset_password, 16);
    LAYOUT_ID_MAP.put(R.layout.activity_setting, 17);
    LAYOUT_ID_MAP.put(R.layout.activity_sign_up_first, 18);
    LAYOUT_ID_MAP.put(R.layout.activity_sign_up_information, 19);
    LAYOUT_ID_MAP.put(R.layout.activity_translate_language, 20);
    LAYOUT_ID_MAP.put(R.layout.activity_translate_language_item, 21);
    LAYOUT_ID_MAP.put(R.layout.activity_user_change_password, 22);
    LAYOUT_ID_MAP.put(R.layout.activity_user_check_modify_email_code, 23);
    LAYOUT_ID_MAP.put(R.layout.activity_user_country, 24);
    LAYOUT_ID_MAP.put(R.layout.activity_user_country_item, 25);
    LAYOUT_ID_MAP.put(R.layout.activity_user_country_item_title, 26);
    LAYOUT_ID_MAP.put(R.layout.activity_user_country_search_item, 27);
    LAYOUT_ID_MAP.put(R.layout.activity_user_information, 28);
    LAYOUT_ID_MAP.put(R.layout.activity_user_information_item, 29);
    LAYOUT_ID_MAP.put(R.layout.activity_user_social_binding, 30);
    LAYOUT_ID_MAP.put(R.layout.activity_user_social_binding_item, 31);
    LAYOUT_ID_MAP.put(R.layout.dialog_pay_callback, 32);
    // Number 33 is the one entry whose layout has two resource variants, so its case below accepts
    // two different tags.
    LAYOUT_ID_MAP.put(R.layout.dialog_style_toolbar, 33);
    LAYOUT_ID_MAP.put(R.layout.item_common_rights_line, 34);
    LAYOUT_ID_MAP.put(R.layout.item_user_center_login, 35);
    LAYOUT_ID_MAP.put(R.layout.item_user_center_no_login, 36);
    LAYOUT_ID_MAP.put(R.layout.item_user_center_normal, 37);
    LAYOUT_ID_MAP.put(R.layout.item_user_center_progress, 38);
    LAYOUT_ID_MAP.put(R.layout.item_user_center_title, 39);
    LAYOUT_ID_MAP.put(R.layout.item_user_member_top, 40);
    LAYOUT_ID_MAP.put(R.layout.item_user_plan_title, 41);
    LAYOUT_ID_MAP.put(R.layout.item_user_plans_member, 42);
    LAYOUT_ID_MAP.put(R.layout.item_user_track_email_main, 43);
    LAYOUT_ID_MAP.put(R.layout.message_detail_item_create_time_view, 44);
    LAYOUT_ID_MAP.put(R.layout.message_detail_item_dividing_line, 45);
    LAYOUT_ID_MAP.put(R.layout.message_detail_item_title_view, 46);
    LAYOUT_ID_MAP.put(R.layout.message_detail_item_webviwe_view, 47);
    LAYOUT_ID_MAP.put(R.layout.page_user_center, 48);
    LAYOUT_ID_MAP.put(R.layout.page_user_track_email_input, 49);
    LAYOUT_ID_MAP.put(R.layout.page_user_track_email_main, 50);
    LAYOUT_ID_MAP.put(R.layout.page_user_track_email_verify, 51);
    LAYOUT_ID_MAP.put(R.layout.setting_item_log_out, 52);
    LAYOUT_ID_MAP.put(R.layout.setting_item_one_line, 53);
    LAYOUT_ID_MAP.put(R.layout.setting_item_push, 54);
    LAYOUT_ID_MAP.put(R.layout.setting_item_title, 55);
    LAYOUT_ID_MAP.put(R.layout.setting_item_two_line, 56);
    LAYOUT_ID_MAP.put(R.layout.verification_view, 57);
  }
  
  /**
   * Handles local numbers 1 to 50 only; every case compares the tag with one expected string and
   * either constructs that layout's binding or throws, so a mismatched tag never falls through to
   * another case.
   */
  private final ViewDataBinding createBindingFor1To50(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag){
    switch(localizedLayoutId) {
      // The expected tag has the form folder/name_0, and equals is called on the literal so a tag
      // of any type is accepted as input: a non-String tag simply fails to match and its toString
      // ends up in the exception message.
      case  1: {
        if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_app_language_0".equals(tag)) {
            return new ActivityAppLanguageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_language is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_app_language_item_0".equals(tag)) {
            return new AppLanguageItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_app_language_item is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_check_new_email_0".equals(tag)) {
            return new ModifyEmailBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_new_email is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_check_verification_0".equals(tag)) {
            return new VerificationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_verification is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_country_search_0".equals(tag)) {
            return new ActivityCountrySearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_country_search is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_help_0".equals(tag)) {
            return new ActivityHelpBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_help_item_0".equals(tag)) {
            return new ActivityHelpItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_help_item is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_login_0".equals(tag)) {
            return new LoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_main_user_entrance_0".equals(tag)) {
            return new ActivityMainUserEntranceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_user_entrance is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_message_detail_item_0".equals(tag)) {
            return new ActivityMessageDetailItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_detail_item is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_message_detail_main_0".equals(tag)) {
            return new ActivityMessageDetailMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_detail_main is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_message_item_0".equals(tag)) {
            return new MessageItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_item is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/activity_message_main_0".equals(tag)) {
            return new MsgMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_main is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/activity_reset_password_0".equals(tag)) {
            return new ResetPasswordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/activity_setting_0".equals(tag)) {
            return new SettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/activity_sign_up_first_0".equals(tag)) {
            return new UserSignupInformationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up_first is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/activity_sign_up_information_0".equals(tag)) {
            return new ActivitySignUpInformationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up_information is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/activity_translate_language_0".equals(tag)) {
            return new ActivityTranslateLanguageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_translate_language is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/activity_translate_language_item_0".equals(tag)) {
            return new ActivityTranslateLanguageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_translate_language_item is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/activity_user_change_password_0".equals(tag)) {
            return new ChangePasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_change_password is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/activity_user_check_modify_email_code_0".equals(tag)) {
            return new ModifyEmailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_check_modify_email_code is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/activity_user_country_0".equals(tag)) {
            return new ActivityUserCountryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_country is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/activity_user_country_item_0".equals(tag)) {
            return new ActivityUserCountryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_country_item is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/activity_user_country_item_title_0".equals(tag)) {
            return new ActivityUserCountryItemTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_country_item_title is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/activity_user_country_search_item_0".equals(tag)) {
            return new ActivityUserCountrySearchItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_country_search_item is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/activity_user_information_0".equals(tag)) {
            return new ActivityUserInformationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_information is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/activity_user_information_item_0".equals(tag)) {
            return new UserInformationItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_information_item is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/activity_user_social_binding_0".equals(tag)) {
            return new UserSocialBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_social_binding is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/activity_user_social_binding_item_0".equals(tag)) {
            return new UserSocialBindingItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_social_binding_item is invalid. Received: " + tag);
      }
      // From here to 50 the binding class names do not follow the layout names, so the mapping has
      // to be read from each case rather than inferred from the file name.
      case  32: {
        if ("layout/dialog_pay_callback_0".equals(tag)) {
            return new ItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay_callback is invalid. Received: " + tag);
      }
      // Two variants share number 33; the tag tells them apart, so the view inflated from the
      // sw600dp folder gets ToolbarTintBinding and the one from the default folder gets
      // AppBarToolbarBinding.
      case  33: {
        // The sw600dp tag is tested first, but the two strings differ, so the order of the two
        // checks does not change which class is chosen.
        if ("layout-sw600dp/dialog_style_toolbar_0".equals(tag)) {
            return new ToolbarTintBinding(bindingComponent, view);
        }
        if ("layout/dialog_style_toolbar_0".equals(tag)) {
            return new AppBarToolbarBinding(bindingComponent, view);
        }
        // Reached when the tag names neither folder, for example a view whose tag was overwritten
        // after inflation.
        throw new IllegalArgumentException("The tag for dialog_style_toolbar is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/item_common_rights_line_0".equals(tag)) {
            return new IconTextViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_common_rights_line is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/item_user_center_login_0".equals(tag)) {
            return new LoginPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user_center_login is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/item_user_center_no_login_0".equals(tag)) {
            return new SettingsButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user_center_no_login is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/item_user_center_normal_0".equals(tag)) {
            return new ProfileHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user_center_normal is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/item_user_center_progress_0".equals(tag)) {
            return new ProgressItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user_center_progress is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/item_user_center_title_0".equals(tag)) {
            return new ItemUserCenterTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user_center_title is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/item_user_member_top_0".equals(tag)) {
            return new ItemUserMemberTopBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user_member_top is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/item_user_plan_title_0".equals(tag)) {
            return new ItemUserPlanTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user_plan_title is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/item_user_plans_member_0".equals(tag)) {
            return new ItemUserPlansMemberBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user_plans_member is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/item_user_track_email_main_0".equals(tag)) {
            return new ItemUserTrackEmailMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user_track_email_main is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/message_detail_item_create_time_view_0".equals(tag)) {
            return new MessageDetailItemCreateTimeViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for message_detail_item_create_time_view is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/message_detail_item_dividing_line_0".equals(tag)) {
            return new MessageDetailItemDividingLineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for message_detail_item_dividing_line is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/message_detail_item_title_view_0".equals(tag)) {
            return new MessageDetailItemTitleViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for message_detail_item_title_view is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/message_detail_item_webviwe_view_0".equals(tag)) {
            return new MessageDetailItemWebviewViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for message_detail_item_webviwe_view is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/page_user_center_0".equals(tag)) {
            return new PageUserCenterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for page_user_center is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/page_user_track_email_input_0".equals(tag)) {
            return new InputButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for page_user_track_email_input is invalid. Received: " + tag);
      }
      // Number 50 is the last one this helper serves; (50 - 1) / 50 is 0, while 51 gives (51 - 1)
      // / 50 = 1 and is routed to the second helper.
      case  50: {
        if ("layout/page_user_track_email_main_0".equals(tag)) {
            return new ListActionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for page_user_track_email_main is invalid. Received: " + tag);
      }
    }
    // Not reached through getDataBinder, which sends only numbers 1 to 50 here and every one of
    // them has a case.
    return null;
  }

  /**
   * Serves the second block, numbers 51 to 100, of which only 51 to 57 exist in the table; the
   * per-case tag check works the same way as in the first helper.
   */
  private final ViewDataBinding createBindingFor51To57(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag){
    switch(localizedLayoutId) {
      case  51: {
        if ("layout/page_user_track_email_verify_0".equals(tag)) {
            return new VerifyCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for page_user_track_email_verify is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/setting_item_log_out_0".equals(tag)) {
            return new SettingItemLogOutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_item_log_out is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/setting_item_one_line_0".equals(tag)) {
            return new SettingItemOneLineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_item_one_line is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/setting_item_push_0".equals(tag)) {
            return new SettingItemPushBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_item_push is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/setting_item_title_0".equals(tag)) {
            return new SettingItemTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_item_title is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/setting_item_two_line_0".equals(tag)) {
            return new SettingItemTwoLineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for setting_item_two_line is invalid. Received: " + tag);
      }
      // 57 is the highest number in the table; a layout numbered 58 would get its case here, and
      // one numbered 101 or above would need a third helper and a case 2 in the dispatch switch.
      case  57: {
        if ("layout/verification_view_0".equals(tag)) {
            return new VerificationViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for verification_view is invalid. Received: " + tag);
      }
    }
    // Not reached through getDataBinder, since every number in the table from 51 upward has a case
    // here.
    return null;
  }

  /**
   * Single-root entry point: unknown ids return null at once, known ids require a non-null tag and
   * are then dispatched to a helper, which either returns a binding or throws
   * IllegalArgumentException for a wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so a layout from another package
    // yields 0 and skips straight to the null return.
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be mapped, so views of unmapped layouts are
      // never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled by helpers in blocks of 50
      switch((localizedLayoutId - 1) / 50) {
        // Worked example: R.layout.setting_item_push maps to 54, (54 - 1) / 50 = 1, so case 1
        // calls the second helper; activity_login maps to 10, (10 - 1) / 50 = 0, so case 0 calls
        // the first.
        case 0: {
          return createBindingFor1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingFor51To57(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Covers layout ids absent from the table.
    return null;
  }

  /**
   * Overload for a layout given as several root views; only the first view's tag is checked, and
   * for every input the method either throws on a missing tag or returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array yields null before the table is consulted, so views[0] below is always
    // present.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      // As in the single-view form, a mapped id with an untagged first view raises
      // RuntimeException rather than returning null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Builds a new list on each call holding one mapper from the data binding base adapters library,
   * one from belmevo.app.fundamental and one from belmevo.app.uikit, in that order; the capacity
   * of 3 matches the three adds.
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
