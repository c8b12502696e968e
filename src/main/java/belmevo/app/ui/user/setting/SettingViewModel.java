/*
 * Builds the settings list and handles each row's action. The constructor fills items in display
 * order: section titles, rows, and plain separator strings between rows, with the sign-out row
 * added only when a user is logged in. Rows reach onItemSelected with their enum value, which
 * opens screens, web pages, share or mail apps through the hosting activity. The push row reports
 * switch changes to onPushToggled, which either stores the choice or rolls the switch back.
 * skipPushCallback lets updatePushSwitch make that rollback without it being handled as a user
 * change.
 */
package belmevo.app.ui.user.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.net.Uri;
import android.os.Build;
import android.text.Html;

import belmevo.app.backend.account.UserManager;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.fundamental.NetworkCommunication.cookie.EventIdStore;
import belmevo.app.fundamental.context.AppContext;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.CarrierStrings;
import belmevo.app.globals.keys.GlobalLanguageKeys;
import belmevo.app.globals.keys.GlobalNavigationKeys;
import belmevo.app.globals.keys.GlobalNavigationMenuKeys;
import belmevo.app.globals.keys.Language;
import belmevo.app.globals.keys.Strings;
import belmevo.app.globals.keys.VersionStrings;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.applanguage.AppLanguageActivity;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.ui.user.translatelanguage.TranslateLanguageActivity;
import belmevo.app.ui.user.userentrance.UserEntranceActivity;
import belmevo.app.uikit.activityandfragment.webview.WebViewActivity;
import belmevo.app.uikit.utils.ToastUtils;

public class SettingViewModel extends BaseViewModel {
    /**
     * Mixed list of item objects and string separators; the adapter picks a layout by class.
     */
    public final ObservableList<Object> items = new ObservableArrayList<>();
    private final UserManager userAccount;
    /**
     * When false, the next onPushToggled call only sets it back to true and returns.
     * updatePushSwitch sets it false just before it changes the switch.
     */
    public boolean skipPushCallback = true;
    private SettingActivity activity;
    private PushItem pushItem;
    /**
     * Kept so the activity can update its summary when the translate-language screen returns.
     */
    public TwoLineItem translateItem;

    public SettingViewModel(SettingActivity activity) {
        this.activity = activity;

        title.set(AppStrings.settingsTitle.getValue());

        items.add(new TitleItem(AppStrings.generalSection.getValue()));
        userAccount = UserDependencies.getInstance().getBackendDispatcher();
        boolean isLoggedIn = userAccount.isLoggedIn();
        // The switch starts on only if push is supported on this device, a user is logged in, and
        // push is active in the backend provider.
        pushItem = new PushItem(this, SettingViewModel.SettingItemEnum.push, AppContext.isPushSupported()
                && isLoggedIn
                && UserDependencies.getInstance().getBackendProvider().isPushActive());
        items.add(pushItem);
        items.add("sprator");

        String languageCode = UserDependencies.getInstance().getLogger().getAppLanguage();
        String languageName = UserDependencies.getInstance().getSettings()
                .getValue(GlobalLanguageKeys.code, languageCode);
        items.add(new TwoLineItem(this, SettingViewModel.SettingItemEnum.appLanguage, AppStrings.appLanguage.getValue(),
                GlobalLanguageKeys.name.lookup(languageName)));
        items.add("sprator");
        translateItem = new TwoLineItem(this,
                SettingViewModel.SettingItemEnum.translateLanguage,
                CarrierStrings.translateLanguage.getValue(),
                Language.NAMES.lookup(UserDependencies.getInstance().getTranslator().getLanguage()));
        items.add(translateItem);

        items.add(new TitleItem(AppStrings.supportSection.getValue()));
        items.add(new OneLineItem(this, SettingViewModel.SettingItemEnum.share, GlobalNavigationKeys.share.getValue()));
        items.add("sprator");
        items.add(new OneLineItem(this, SettingViewModel.SettingItemEnum.donate, GlobalNavigationMenuKeys.name.lookup("09")));
        items.add("sprator");
        items.add(new OneLineItem(this, SettingViewModel.SettingItemEnum.reportBug, AppStrings.reportBug.getValue()));
        items.add("sprator");
        items.add(new OneLineItem(this, SettingViewModel.SettingItemEnum.helpTranslate, GlobalNavigationKeys.helpTranslate.getValue()));
        items.add("sprator");
        items.add(new TwoLineItem(this,
                SettingViewModel.SettingItemEnum.checkUpdate,
                Strings.checkUpdate.getValue(),
                AppStrings.currentVersion.getValue() + VersionStrings.versionPrefix
                        .getValue() + AppContext.getVersionName()));

        // Sign-out is offered only if a user was logged in when the list was built.
        if (isLoggedIn) {
            items.add("sprator");
            items.add(new SignOutItem(this, SettingViewModel.SettingItemEnum.signOut));
        }
    }

    /**
     * Dispatches a row's action. push, rateUs and any value without a case do nothing here; the
     * push row goes through onPushToggled instead.
     */
    public void onItemSelected(SettingViewModel.SettingItemEnum itemEnum) {
        switch (itemEnum) {
            case share:
                share();
                break;
            case reportBug:
                reportBug();
                break;
            case helpTranslate:
                String languageCode = UserDependencies.getInstance().getSettings()
                        .getValue(GlobalLanguageKeys.code,
                                UserDependencies.getInstance().getLogger().getAppLanguage());
                // The help-centre locale for the chosen language replaces the {0} placeholder in
                // the article path.
                String url =
                        "https://help.parcelapp" +
                                ".example/hc/{0}/articles/235533167?from=app".replace("{0}",
                                GlobalLanguageKeys.helpCenterLocale.lookup(languageCode));
                Intent intent = WebViewActivity.createIntent(activity, GlobalNavigationKeys.helpTranslate.getValue(), url);
                Analytics2.trackEvent("其它-帮助中心", "235533167");
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case checkUpdate:
                Analytics2.trackEvent("设置-支持", "检查更新");
                UserDependencies.getInstance().getUiHelper().checkVersion();
                break;
            case signOut:
                Analytics2.trackEvent("设置-支持", "登出");
                activity.showSignOutDialog();
                break;
            case donate:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("parcelapp://donate.parcelapp.example/")));
                break;

            case appLanguage:
                // Reuses the intent variable declared in the helpTranslate case, which stays in
                // scope for the rest of the switch.
                intent = new Intent(activity, AppLanguageActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case translateLanguage:
                intent = new Intent(activity, TranslateLanguageActivity.class);
                // Request code 10085 ties this launch to SettingActivity.onActivityResult, which
                // refreshes translateItem.
                activity.startActivityForResult(intent, 10085);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            default:
                break;
        }
    }

    /**
     * Trace: the user turns the switch on while logged out. This call sees skipPushCallback true
     * and reaches the else branch, where updatePushSwitch(false) sets the flag false and flips the
     * switch off. That flip calls here again, and the nested call sets the flag back to true and
     * returns, after which the sign-in screen opens. The event is tracked on both calls, first 1
     * then 0.
     */
    public void onPushToggled(boolean enabled) {
        Analytics2.trackEvent("设置-功能", "推送", enabled ? 1L : 0L);
        if (!skipPushCallback) {
            skipPushCallback = true;
            return;
        }

        // Without push support the switch is put back at once, and the nested callback is
        // swallowed as traced above.
        if (!AppContext.isPushSupported()) {
            ToastUtils.showToast(activity, Strings.pushUnavailable.getValue());
            updatePushSwitch(!enabled);
            return;
        }

        // 根据当前登录状态操作通知
        if (userAccount.isLoggedIn()) {
            UserDependencies.getInstance().getBackendProvider().setPushActive(enabled);
            userAccount.refreshDeviceUpdate();
        } else {
            Intent intent = new Intent(activity, UserEntranceActivity.class);
            updatePushSwitch(!enabled);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.true_fade_out);
        }
    }



    @Override
    public ApiRequest createRequest(int apiMethodId) {
        return null;
    }

    /**
     * 分享APP
     */
    public void share() {
        Analytics2.trackEvent("设置-支持", "分享");
        String shareText = Strings.shareText.getValue() + "\nhttps://www.parcelapp.example/v5/appdown";
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, Strings.shareSubject.getValue());
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            // The chooser has an empty title. If no app can take the text, a toast is shown
            // instead.
            activity.startActivity(Intent.createChooser(shareIntent, ""));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(activity, Strings.noShareApp.getValue());
        }
    }

    /**
     * Tags each row so onItemSelected can pick its action; rateUs has no case there.
     */
    public enum SettingItemEnum {
        push,
        appLanguage,
        translateLanguage,
        rateUs,
        share,
        reportBug,
        helpTranslate,
        checkUpdate,
        signOut,
        donate,
    }

    /**
     * Opens a mail app with a fixed address and subject and an HTML body turned into styled text.
     * A toast reports when no app handles the mailto intent.
     */
    private void reportBug() {
        Analytics2.trackEvent("设置-支持", "提交问题");

        String email = "feedback@parcelapp.example";
        String subject = "Report A Problem";
        String content = buildBugReportBody();

        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setData(Uri.parse("mailto:" + email));
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(content));
        try {
            activity.startActivity(i);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(activity, Strings.noMailApp.getValue());
        }
    }

    /**
     * Builds the HTML body: a fixed greeting and separators, then one line for each detail that is
     * not null, in the order email, model, OS, app version, user id. The email comes from the
     * current user when logged in and from the last used email otherwise. For example, a
     * logged-out user with no saved email and no uid gets only the model, OS and app version
     * lines.
     */
    private String buildBugReportBody() {
        StringBuilder sb = new StringBuilder();

        sb
                .append("Hello, ParcelApp!").append("<br/>")
                .append("I found some bugs on this APP.").append("<br/>")
                .append("The following are some details:").append("<br/>")
                .append("---------------<br/>")
                .append("****************<br/>");

        String email;
        if (userAccount.isLoggedIn()) {
            email = userAccount.getCurrentUser().getEmail();
        } else {
            email = UserDependencies.getInstance().getBackendProvider().getLastUserEmail();
        }

        String uid = EventIdStore.getString("uid");
        String model = Build.MODEL;
        String osVersion = "Android " + Build.VERSION.RELEASE;
        String appVersion = AppContext.getVersionName();

        email = email != null ? "Email:" + email + "<br/>" : "";
        uid = uid != null ? "User ID:" + uid + "<br/>" : "";
        model = model != null ? "Model:" + model + "<br/>" : "";
        osVersion = osVersion != null ? "OS Version:" + osVersion + "<br/>" : "";
        appVersion = appVersion != null ? "App Version:" + appVersion + "<br/>" : "";

        sb.append(email)
                .append(model)
                .append(osVersion)
                .append(appVersion)
                .append(uid);

        sb.append("<p>The above info can help us to fix the problem quickly, please maintain. " +
                "We will take the above information discreetly, " +
                "also please try to be more specific about bug description. " +
                "Thank you for supporting us!</p>")
                .append("---------------<br/>")
                .append("****************<br/><br/><br/>");
        return sb.toString();
    }

    /**
     * Reached only from SettingActivity.onChoice on a positive answer. Logout runs before the home
     * page is opened by URI.
     */
    public void openHomePage() {
        // 清除用户数据
        userAccount.logout();
        // 跳转到首页
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("parcelapp://m.parcelapp.example/"));
        activity.startActivity(intent);
    }

    private void updatePushSwitch(boolean value) {
        // 刷新页面，界面的switch处于开状态，需要进行关闭开启回调，但是这个关闭开启不希望执行回调方法
        skipPushCallback = false;
        // The flag is set before the value, so the callback this set triggers is swallowed by
        // onPushToggled.
        pushItem.enabled.set(value);
    }
}
