/*
 * Drives the login-or-register entry screen. It routes the navigation buttons to the login and
 * sign-up screens and runs third-party login through an OAuthManager. A tap on a provider button
 * either starts that provider's login or, if OAuthConfig reports the provider disabled, shows an
 * explanatory dialog. When the manager posts a completed OAuthEvent, a successful result is kept
 * in pendingLoginInfo while execute(0) runs, and createRequest turns it into a backend third-party
 * login whose response opens the app, opens sign-up, or shows an error toast. The clickable flag
 * blocks further provider taps from the start of a login until it completes, fails or is
 * cancelled.
 */
package belmevo.app.ui.user.userentrance;

import android.content.Intent;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import belmevo.app.backend.account.UserInfo;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.fundamental.Tools.DialogHelper;
import belmevo.app.globals.keys.ButtonStrings;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.ErrorStrings;
import belmevo.app.globals.keys.GlobalNavigationKeys;
import belmevo.app.oauth.OAuthConfig;
import belmevo.app.oauth.OAuthEvent;
import belmevo.app.oauth.OAuthManager;
import belmevo.app.oauth.OAuthResult;
import belmevo.app.oauth.providers.FacebookProvider;
import belmevo.app.oauth.providers.GoogleProvider;
import belmevo.app.oauth.providers.QqProvider;
import belmevo.app.oauth.providers.VkProvider;
import belmevo.app.ui.base.dialog.text.TextDialogFragment;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.UserUtils;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.ui.user.userlogin.LogInActivity;
import belmevo.app.ui.user.usersignup.SignUpActivity;
import belmevo.app.uikit.utils.ToastUtils;

public class EntranceViewModel extends BaseViewModel {

    public final ObservableField<String> titleText = new ObservableField<>();
    public final ObservableField<String> descriptionText = new ObservableField<>();
    public final ObservableField<String> footerText = new ObservableField<>();

    /**
     * Fetched once at construction and used for every OAuth call; start initialises it with the
     * activity.
     */
    private OAuthManager loginManager = UserDependencies.getInstance().getAnalytics();
    /**
     * Non-null only inside onEventMainThread, from a successful event to the end of that method;
     * createRequest returns null at any other time.
     */
    private OAuthResult pendingLoginInfo;

    private UserEntranceActivity activity;
    /**
     * False while a provider login is in progress, so repeated taps cannot start a second one.
     */
    private boolean clickable = true;

    public EntranceViewModel(UserEntranceActivity activity) {
        this.activity = activity;
        titleText.set(GlobalNavigationKeys.userLogin.getValue());
        descriptionText.set(GlobalNavigationKeys.userRegister.getValue());
        footerText.set(GlobalNavigationKeys.userLoginWithSocial.getValue());
    }

    public void start() {
        loginManager.init(activity);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        loginManager.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void ensureRegistered() {
        // The check keeps repeated calls, such as one per resume, from registering this instance
        // twice.
        if (!loginManager.isRegistered(this)) {
            loginManager.register(this);
        }
    }

    public void unregister() {
        loginManager.unregister(this);
        // Cancelling as well re-enables the provider buttons for any login still in flight.
        cancelLogin();
    }

    public void onEventMainThread(OAuthEvent event) {
        // Intermediate events are ignored; only a completed one releases the click lock.
        if (!event.isCompleted()) {
            return;
        }
        clickable = true;
        // Status 0 is the only success; any other status, 1 or otherwise, shows the same error
        // toast and clears request.
        if (event.getStatus() == 0) {
            /*#OAUTH登录成功#*/
            pendingLoginInfo = event.getResult();
            execute(0);
        } else if (event.getStatus() == 1) {
            /*#显示错误提示信息#*/
            ToastUtils.showToast(activity, ErrorStrings.messages.lookup(String.valueOf(-10010502)));
            request.set(null);
        } else {
            /*#显示错误提示信息#*/
            ToastUtils.showToast(activity, ErrorStrings.messages.lookup(String.valueOf(-10010502)));
            request.set(null);
        }

        pendingLoginInfo = null;
    }

    public void onOAuthClick(View v) {
        if (!clickable) {
            return;
        }
        clickable = false;
        // OAuthConfig decides, per provider class, whether that provider's login may be offered.
        OAuthConfig config = UserDependencies.getInstance().getEventTracker();

        Class providerClass;
        String providerName;

        int id = v.getId();
        if (id == R.id.btn_google) {
            providerClass = GoogleProvider.class;
            providerName = "Google";
        } else if (id == R.id.btn_facebook) {
            providerClass = FacebookProvider.class;
            providerName = "Facebook";
        } else if (id == R.id.btn_vk) {
            providerClass = VkProvider.class;
            providerName = "VK";
        } else if (id == R.id.btn_qq) {
            providerClass = QqProvider.class;
            providerName = "QQ";
        } else {
            // default
            providerClass = GoogleProvider.class;
            providerName = "Google";
        }

        boolean providerAvailable = config.isEnabled(providerClass);

        // When the provider is enabled, clickable stays false until onEventMainThread or
        // cancelLogin resets it.
        if (providerAvailable) {
            //#调用OAuth登录
            loginManager.login(activity, providerClass);
        } else {
            //#获取弹窗提示类
            DialogHelper helper = UserDependencies.getInstance().getToolbox();

            //#显示对话框
            Bundle args = new Bundle();
            args.putString("title", ButtonStrings.dialogTitle.getValue());
            // {0} becomes the provider name, so a tap on the VK button gives a message starting
            // "VK OAuth quick Login".
            args.putString("message", "{0} OAuth quick Login or Registration is temporarily unavailable. Please try another one, and we will fix the problem and update asap.".replace("{0}", providerName));
            args.putBoolean("FINISH_ACTIVITY", false);
            helper.showDialog(activity, TextDialogFragment.class, args, "text");

            // No login was started, so the lock is released at once.
            clickable = true;
        }
    }

    public void cancelLogin() {
        loginManager.cancel();
        clickable = true;
    }

    public void refreshLogin() {
        loginManager.reset(activity);
    }

    /*#发起登录请求#*/
    @Override
    public ApiRequest createRequest(int mode) {
        // mode is not consulted; only the presence of an OAuth result decides whether a request is
        // built.
        if (pendingLoginInfo == null) {
            return null;
        }

        return UserDependencies.getInstance().getBackendNotifier().
                thirdPartyLogin(pendingLoginInfo.providerType, pendingLoginInfo.openId,
                        pendingLoginInfo.accessToken, pendingLoginInfo.extraData, new ApiRequest.ResponseListener<UserInfo>() {
                            @Override
                            public void onResponse(ApiResponse<UserInfo> response) {
                                // request is cleared before the response is acted on, whatever its
                                // code.
                                request.set(null);
                                //#登录成功
                                if (response.getCode() == 0) {
                                    // Success hands off to whichever activity handles the app's
                                    // URI through an ACTION_VIEW intent, and this screen stays on
                                    // the stack.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("belmevo://m.parcels.example/"));
                                    activity.startActivity(intent);
                                }
                                //#该账号未注册
                                else if (response.getCode() == -10010503) {
                                    // Sign-up opens with its flag true here, and with false from
                                    // the plain sign-up button in onNavigationClick.
                                    activity.startActivity(SignUpActivity.createIntent(activity, true));
                                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                } else {
                                    ToastUtils.showToast(activity, UserUtils.getErrorMessage(response));
                                }

                                // Every answered request resets the manager; the network-failure
                                // path below skips this reset.
                                refreshLogin();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                request.set(null);
                                // Transport failures show a generic network error rather than a
                                // server message.
                                ToastUtils.showToast(activity, DefaultStrings.networkError.getValue());
                            }
                        });
    }

    public void onNavigationClick(View v) {
        int id = v.getId();
        // 去登录
        if (id == R.id.btn_log_in) {
            activity.startActivity(new Intent(activity, LogInActivity.class));
        }
        //#去注册
        else if (id == R.id.btn_sign_up) {
            activity.startActivity(SignUpActivity.createIntent(activity, false));
        } else if (id == R.id.tv_cancel) {
            // Cancel returns before the slide transition because finish in UserEntranceActivity
            // sets its own exit animation.
            activity.finish();
            return;
        }

        //#增加动画
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
