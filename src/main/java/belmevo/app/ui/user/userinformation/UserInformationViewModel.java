/*
 * Builds the six account rows and keeps the nickname and country rows current. It also sends the
 * change-nickname request that the activity triggers and turns row clicks into the matching dialog
 * or screen. The rows are created once in the constructor, in the order nickname, country,
 * password, social, email, track email. The shared unread counter drives the track-email row's
 * marker. The nickname request reads the package-private nickname field, which must be set before
 * execute.
 */
package belmevo.app.ui.user.userinformation;

import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import belmevo.app.backend.account.UserInfo;
import belmevo.app.backend.account.UserManager;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.fundamental.Tools.DialogHelper;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.globals.keys.AccountStrings;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ArchiveStrings;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.GlobalNavigationKeys;
import belmevo.app.globals.keys.LocalizedStrings;
import belmevo.app.globals.keys.PasswordStrings;
import belmevo.app.globals.keys.ProfileStrings;
import belmevo.app.globals.keys.SocialStrings;
import belmevo.app.globals.keys.SubtitleStrings;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.UserUtils;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.ui.user.page.usercenter.trackemailmain.UserTrackEmailMainActivity;
import belmevo.app.ui.user.userchangepassword.UserChangePasswordActivity;
import belmevo.app.ui.user.usercountry.UserCountryActivity;
import belmevo.app.ui.user.usermodifyemail.CheckModifyEmailCodeActivity;
import belmevo.app.ui.user.usernickname.UserNickNameChangeFragment;
import belmevo.app.ui.user.usersocialbinding.UserSocialBindingActivity;
import belmevo.app.uikit.databinding.observable.toolbox.UnreadObservableInt;
import belmevo.app.uikit.utils.ToastUtils;

/**
 * 用户信息
 */
public class UserInformationViewModel extends BaseViewModel {
    /**
     * The same list instance is passed to the adapter, so the order of this list is the on-screen
     * order.
     */
    public final ObservableList<UserInformationItemViewModel> items = new ObservableArrayList<>();
    // 新邮件数量提示
    public UnreadObservableInt unreadCount = new UnreadObservableInt();
    // 用户昵称显示
    public final ObservableField<String> displayName = new ObservableField<>("");
    // 同步请求的昵称
    String nickname;

    private UserInformationActivity activity;
    /**
     * Kept so the nickname response can update this row's value after a successful change.
     */
    private UserInformationItemViewModel nicknameItem;
    /**
     * Kept so refresh can update the country value.
     */
    private UserInformationItemViewModel countryItem;
    /**
     * Supplies the current user, both for reading it and for saving it after a nickname change.
     */
    private final UserManager userInfoManager;
    /**
     * Shows and dismisses the nickname dialog under the tag NICKNAMECHANGE.
     */
    private final DialogHelper navigator;

    /**
     * Reads getCurrentUser without a null check, so it relies on the activity creating it only
     * after the login check passes.
     */
    UserInformationViewModel(UserInformationActivity activity) {
        this.activity = activity;
        title.set(GlobalNavigationKeys.userUser.getValue());
        UserDependencies dependencies = UserDependencies.getInstance();
        userInfoManager = dependencies.getBackendDispatcher();
        navigator = dependencies.getToolbox();

        // 相关变量初始化
        unreadCount.observe(dependencies.getResourceHelperTree(), this.activity.getLifecycle(), "绑定查询邮箱");
        UserInfo userInfo = userInfoManager.getCurrentUser();
        // A null or empty nickname shows the default nickname text with every occurrence of the
        // trimmed app name removed. The same rule is applied again after a nickname change.
        displayName.set(TextUtils.isEmpty(userInfo.getNickname()) ? AccountStrings.defaultNickname.getValue().replace(ProfileStrings.appName.getValue().trim(), "") :
                userInfo.getNickname());

        nicknameItem = new UserInformationItemViewModel(this, UserInformationItemEnum.nickname);
        nicknameItem.title.set(AccountStrings.nicknameLabel.getValue());
        nicknameItem.value.set(displayName.get());
        items.add(nicknameItem);

        countryItem = new UserInformationItemViewModel(this, UserInformationItemEnum.country);
        countryItem.title.set(AccountStrings.countryLabel.getValue());
        countryItem.value.set(UserUtils.getCountryName(userInfo.getCountry()));
        items.add(countryItem);

        UserInformationItemViewModel passwordItem = new UserInformationItemViewModel(this, UserInformationItemEnum.password);
        passwordItem.title.set(PasswordStrings.passwordTitle.getValue());
        passwordItem.value.set(AppStrings.passwordValue.getValue());
        items.add(passwordItem);

        UserInformationItemViewModel socialBindingItem = new UserInformationItemViewModel(this, UserInformationItemEnum.social);
        socialBindingItem.title.set(SocialStrings.socialTitle.getValue());
        // The social and email values use the same app-name removal as the default nickname.
        socialBindingItem.value.set(SocialStrings.socialValue.getValue().replace(ProfileStrings.appName.getValue().trim(), ""));
        items.add(socialBindingItem);

        UserInformationItemViewModel emailItem = new UserInformationItemViewModel(this, UserInformationItemEnum.email);
        emailItem.title.set(AppStrings.emailTitle.getValue());
        emailItem.value.set(SubtitleStrings.emailValue.getValue().replace(ProfileStrings.appName.getValue().trim(), ""));
        items.add(emailItem);

        // Only this row type registers on unreadCount, so only this row can show the unread
        // marker.
        UserInformationItemViewModel trackEmailItem = new UserInformationItemViewModel(this, UserInformationItemEnum.trackEmail);
        trackEmailItem.title.set(LocalizedStrings.trackEmailTitle.getValue());
        trackEmailItem.value.set(LocalizedStrings.trackEmailValue.getValue());
        items.add(trackEmailItem);
    }

    @Override
    public ApiRequest createRequest(int requestCode) {
        // Sends the stored nickname together with the user's current country unchanged.
        return UserDependencies.getInstance().getBackendNotifier().changeNickname(nickname, userInfoManager.getCurrentUser().getCountry(), new ApiRequest.ObjectResponseListener() {
            @Override
            public void onResponse(ApiResponse<Object> o) {
                handleNicknameResponse((ApiResponse) o);
            }

            public void handleNicknameResponse(ApiResponse<Object> response) {
                // The request slot is cleared first on every server reply, whatever the code.
                request.set(null);
                if (response.getCode() == 0) {
                    Analytics2.logEvent("其它-我的账号", "修改昵称", 1L);
                    UserInfo userInfo = userInfoManager.getCurrentUser();
                    // On success the stored user is updated and saved, and then both displayName
                    // and the row change. An empty nickname leaves displayName empty, while the
                    // row shows the default text.
                    userInfo.setNickname(nickname);
                    userInfoManager.updateUser(userInfo);
                    displayName.set(nickname);
                    nicknameItem.value.set(TextUtils.isEmpty(nickname) ? AccountStrings.defaultNickname.getValue().replace(ProfileStrings.appName.getValue().trim(), "") : nickname);
                    ToastUtils.showToast(activity, ArchiveStrings.Messages.lookup("0"));
                } else {
                    // An analytics value of 1 marks success and 0 marks failure; the network-error
                    // path also logs 0.
                    Analytics2.logEvent("其它-我的账号", "修改昵称", 0L);
                    ToastUtils.showToast(activity, UserUtils.getErrorMessage(response));
                }
                // The dialog closes after any server reply but is not dismissed on a network
                // error.
                navigator.dismissDialog(activity, "NICKNAMECHANGE");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Analytics2.logEvent("其它-我的账号", "修改昵称", 0L);
                request.set(null);
                ToastUtils.showToast(activity, DefaultStrings.networkError.getValue());
            }
        });
    }

    /**
     * 点击不同条目的相应处理
     **/
    public void onItemClick(UserInformationItemEnum itemEnum) {
        switch (itemEnum) {
            case nickname:
                // 加载昵称更改界面
                UserInfo userInfo = userInfoManager.getCurrentUser();
                Bundle nicknameBundle = new Bundle();
                nicknameBundle.putString("OLD_ALIAS", TextUtils.isEmpty(userInfo.getNickname()) ? "" : userInfo.getNickname());
                // Passes the old nickname, or an empty string when there is none, under OLD_ALIAS.
                // The case returns early, so the activity slide animation at the end is skipped
                // for the dialog.
                navigator.showDialog(activity, UserNickNameChangeFragment.class, nicknameBundle, "NICKNAMECHANGE");
                return;
            case country:
                // 加载国家选择界面
                activity.startActivity(new Intent(activity, UserCountryActivity.class));
                break;
            case password:
                // 加载密码修改界面
                activity.startActivity(new Intent(activity, UserChangePasswordActivity.class));
                break;
            case social:
                // 加载社交绑定界面
                activity.startActivity(new Intent(activity, UserSocialBindingActivity.class));
                break;
            case email:
                // 加载邮箱修改界面
                activity.startActivity(new Intent(activity, CheckModifyEmailCodeActivity.class));
                break;
            case trackEmail:
                // 加载追踪邮件界面
                unreadCount.detach();
                activity.startActivity(new Intent(activity, UserTrackEmailMainActivity.class));
                break;
        }
        // Every case that starts an activity breaks to here to play the forward slide.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 刷新国家显示，用户信息不存在时关闭界面
     */
    public void refresh() {
        UserInfo userInfo = userInfoManager.getCurrentUser();
        // A null user closes the screen rather than updating its rows, whereas the constructor
        // assumes a user exists.
        if (userInfo != null) {
            countryItem.value.set(UserUtils.getCountryName(userInfo.getCountry()));
        } else {
            activity.finish();
        }
    }

    /**
     * 条目类型
     */
    public enum UserInformationItemEnum {
        /**
         * The constants are in the same order as the rows added in the constructor.
         */
        nickname, country, password, social, email, trackEmail
    }
}
