/*
 * Holds the binding state for four social platforms and drives binding and unbinding. Op 0 loads
 * the existing bindings and checks their rows. When the user checks a row, an OAuth login starts,
 * and its completion event runs op 1 to bind the account. When the user unchecks a row, the
 * activity asks for confirmation, and a yes runs op 2 to delete the binding. selectedPlatform
 * carries the platform through these steps. Programmatic changes to checked go through
 * setItemChecked so that onItemChecked can tell them apart from user toggles.
 */
package belmevo.app.ui.user.usersocialbinding;

import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.oauth.OAuthManager;
import belmevo.app.oauth.OAuthEvent;
import belmevo.app.oauth.OAuthResult;
import belmevo.app.oauth.providers.FacebookProvider;
import belmevo.app.oauth.providers.GoogleProvider;
import belmevo.app.oauth.providers.QqProvider;
import belmevo.app.oauth.providers.VkProvider;
import belmevo.app.backend.account.AccountRequests;
import belmevo.app.backend.account.SocialBindingInfo;
import belmevo.app.backend.account.UserInfo;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.globals.keys.ArchiveStrings;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.ErrorStrings;
import belmevo.app.globals.keys.PromptStrings;
import belmevo.app.fundamental.Tools.DialogHelper;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.base.dialog.text.TextDialogFragment;
import belmevo.app.ui.user.UserUtils;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.ui.user.usersignup.SignUpActivity;
import belmevo.app.uikit.utils.ToastUtils;

public class UserSocialBindingViewModel extends BaseViewModel {


    /**
     * The constructor fills this list in a fixed order that findItem relies on: index 0 is Google
     * (2), 1 is Facebook (0), 2 is VK (9) and 3 is QQ (7).
     */
    public final ObservableList<UserSocialBindingItem> items = new ObservableArrayList<>();
    private UserSocialBindingActivity activity;
    private OAuthResult oauthResult;
    /**
     * False while an OAuth login is running. startOAuth clears it, and the completion event or a
     * disabled provider sets it back.
     */
    private boolean ready = true;
    private OAuthManager authManager;
    /**
     * Platform code of the row being bound or unbound. It stays -1 until one is chosen, and
     * saveState writes nothing while it is -1.
     */
    public int selectedPlatform = -1;
    /**
     * Set to false just before a programmatic change of a checked flag, so the next onItemChecked
     * call is skipped; that call sets it back to true.
     */
    public boolean checkedListenerCalled = true;
    public enum UserSocialBindingItemEnum {
        Google, FaceBook, VK, QQ
    }
    public UserSocialBindingViewModel(UserSocialBindingActivity activity, final Bundle savedInstanceState) {
        super();
        this.activity = activity;
        // The object returned here serves as the OAuth manager for init, login, activity results
        // and event registration.
        this.authManager = UserDependencies.getInstance().getAnalytics();
        title.set(PromptStrings.defaultNickname.getValue());
        items.add(new UserSocialBindingItem(this, 2, UserSocialBindingItemEnum.Google));
         items.add(new UserSocialBindingItem(this, 0, UserSocialBindingItemEnum.FaceBook));
        items.add(new UserSocialBindingItem(this, 9, UserSocialBindingItemEnum.VK));
         items.add(new UserSocialBindingItem(this, 7, UserSocialBindingItemEnum.QQ));
        // The platformType key exists only when saveState ran with a platform selected. In that
        // case the checked rows are restored from the bundle instead of being loaded again;
        // otherwise op 0 fetches the current bindings.
        if(savedInstanceState != null && savedInstanceState.containsKey("platformType")) {
            selectedPlatform = savedInstanceState.getInt("platformType");
            checkedListenerCalled = savedInstanceState.getBoolean("calledCheckedListener");
            List<Integer> checkedList = savedInstanceState.getIntegerArrayList("checkedList");
            // With no saved list, all rows stay unchecked.
            if(checkedList == null) {
                return;
            }
            for (int i : checkedList) {
                setItemChecked(true, i);
            }
        } else {
            execute(0);
        }
    }

    /**
     * Receives every change of a row's checked flag. A change made through setItemChecked is
     * swallowed here by the flag. For a user change, the platform is recorded; checking starts
     * OAuth and unchecking asks the activity for unbind confirmation.
     */
    public void onItemChecked(boolean checked, final int platformType) {
        if(!checkedListenerCalled) {
            checkedListenerCalled = true;
            return;
        }
        selectedPlatform = platformType;
        if(checked) {
            startOAuth();
        } else {
            activity.getThemeAttribute(platformType);
        }
    }

    public void initAuth() {
        authManager.init(activity);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        authManager.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void register() {
        if (!authManager.isRegistered(this)) {
            authManager.register(this);
        }
    }

    public void unregister() {
        authManager.unregister(this);
    }

    /**
     * Only completed events are handled. Status 0 keeps the OAuth result and runs op 1 to bind it.
     * Any other status shows an error toast and unchecks the row the user had checked.
     */
    public void onEventMainThread(OAuthEvent event) {
        if (!event.isCompleted())
        { return; }
        ready = true;
        if (event.getStatus() == 0) {
            oauthResult = event.getResult();
            execute(1);
        } else if (event.getStatus() == 1) {
            ToastUtils.showToast(activity, ErrorStrings.messages.lookup(String.valueOf(-10010502)));
            request.set(null);
            setItemChecked(false, selectedPlatform);
        } else {
            ToastUtils.showToast(activity, ErrorStrings.messages.lookup(String.valueOf(-10010502)));
            request.set(null);
            setItemChecked(false, selectedPlatform);
        }
    }

    public void resetAuth() {
        authManager.reset(activity);
    }

    /**
     * Maps the row's platform enum to a provider class, with Google as the fallback, and starts
     * login only if that provider is enabled. Otherwise it shows a text dialog naming the
     * platform, e.g. "QQ OAuth quick Login...", restores ready and unchecks the row.
     */
    public void startOAuth() {
        // New attempts are ignored while a login is in progress.
        if (!ready) { return; }
        ready = false;
        UserSocialBindingItem i = findItem(selectedPlatform);
        if (i == null) {
            return;
        }
        Class provider;
        switch (i.platform) {
            case Google: {
                provider = GoogleProvider.class;
                break;
            }
            case FaceBook: {
                provider = FacebookProvider.class;
                break;
            }
            case VK: {
                provider = VkProvider.class;
                break;
            }
            case QQ: {
                provider = QqProvider.class;
                break;
            }
            default: {
                provider = GoogleProvider.class;
                break;
            }
        }
        if (UserDependencies.getInstance().getEventTracker().isEnabled(provider))
        { authManager.login(activity, provider); }
        else {
            DialogHelper dialogHelper = UserDependencies.getInstance().getToolbox();
            Bundle params = new Bundle();
            params.putString("title", ButtonStrings2.dialogTitle.getValue());
            String message = "{0} OAuth quick Login or Registration is temporarily unavailable. Please try another one, and we will fix the problem and update asap.";
            message = message.replace("{0}", i.title.get());
            params.putString("message", message);
            params.putBoolean("FINISH_ACTIVITY", false);

            dialogHelper.showDialog(activity, TextDialogFragment.class, params, "text");
            ready = true;
            setItemChecked(false, i.platformType);
        }
    }

    /**
     * Builds the request for an operation: 0 loads the current bindings, 1 binds the
     * authorized account, 2 removes the binding of the selected platform.
     */
    @Override
    public ApiRequest createRequest(int op) {
        // The object returned here supplies the account requests used by all three operations.
        final AccountRequests rb = UserDependencies.getInstance().getBackendNotifier();
        if (op == 0) {
            return rb.getSocialBindings(new ApiRequest.ResponseListener<List<SocialBindingInfo>>() {
                @Override
                public void onResponse(ApiResponse<List<SocialBindingInfo>> response) {
                    // Each returned binding checks its row through setItemChecked, so no OAuth
                    // login or dialog starts. A failed code or a network error closes the screen.
                    if (response.getCode() == 0) {
                        request.set(null);
                        for (SocialBindingInfo bi : response.getData()) {
                            setItemChecked(true, bi.getPlatformType());
                        }
                    } else {
                        request.set(null);
                        ToastUtils.showToast(activity, DefaultStrings.requestFailed.getValue());
                        activity.finish();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    request.set(null);
                    ToastUtils.showToast(activity, DefaultStrings.requestFailed.getValue());
                    activity.finish();
                }
            });
        } else if (op == 1) {
            // Without a stored OAuth result there is nothing to bind, so no request is made.
            if (oauthResult == null) { return null; }
            return rb.thirdPartyTokenLogin(oauthResult.providerType, oauthResult.openId, oauthResult.accessToken, oauthResult.extraData,
                new ApiRequest.ResponseListener<UserInfo>() {
                    @Override
                    public void onResponse(ApiResponse<UserInfo> response) {
                        request.set(null);
                        // Code 0 leaves the row checked. Code -10010503 opens sign-up and unchecks
                        // the row, and any other code shows the server error and unchecks it. Code
                        // 0 logs the analytics event with value 1 and the other failing codes log
                        // it with 0.
                        if (response.getCode() == 0) {
                            Analytics2.logEvent("其它-我的账号", "绑定" + findItem(selectedPlatform).title.get(), 1L);
                            ToastUtils.showToast(activity, ArchiveStrings.Messages.lookup("0"));

                        } else if (response.getCode() == -10010503) {
                            activity.startActivity(SignUpActivity.createIntent(activity, true));
                            setItemChecked(false, selectedPlatform);
                        } else {
                            Analytics2.logEvent("其它-我的账号", "绑定" + findItem(selectedPlatform).title.get(), 0L);
                            ToastUtils.showToast(activity, UserUtils.getErrorMessage(response));
                            setItemChecked(false, selectedPlatform);
                        }
                        // The OAuth manager is reset after every server response, but not after a
                        // network error.
                        resetAuth();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Analytics2.logEvent("其它-我的账号", "绑定" + findItem(selectedPlatform).title.get(), 0L);
                        request.set(null);
                        ToastUtils.showToast(activity, DefaultStrings.requestFailed.getValue());
                        setItemChecked(false, selectedPlatform);
                    }
                });
        } else if (op == 2) {
          // Deletes the binding of selectedPlatform. On failure the row is checked again, because
          // the user unchecked it to get here. The analytics event is logged with 1 on any server
          // response and with 0 on a network error.
          return  rb.deleteSocialBinding(selectedPlatform, new ApiRequest.ObjectResponseListener() {
                            @Override
                            public void onResponse(ApiResponse<Object> response) {
                                Analytics2.logEvent("其它-我的账号", "解绑" + findItem(selectedPlatform).title.get(),1L);
                                request.set(null);
                                if (response.getCode() == 0) {
                                    ToastUtils.showToast(activity, ArchiveStrings.Messages.lookup("0"));
                                } else {
                                    ToastUtils.showToast(activity, DefaultStrings.requestFailed.getValue());
                                    setItemChecked(true, selectedPlatform);
                                }
                             }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse (VolleyError error){
                                Analytics2.logEvent("其它-我的账号", "解绑" + findItem(selectedPlatform).title.get(), 0L);
                                request.set(null);

                                ToastUtils.showToast(activity, DefaultStrings.requestFailed.getValue());
                                setItemChecked(true, selectedPlatform);
                            }
                        });
        }
        // Unknown ops return no request.
        return null;
    }

    /**
     * Sets an item's checked state programmatically; the resulting change callback
     * is swallowed by {@link #onItemChecked(boolean, int)}.
     */
    public void setItemChecked(boolean checked, final int platformType) {
        UserSocialBindingItem i = findItem(platformType);
        if(i == null) {
            return;
        }
        // This early return matters: when the value already matches, ObservableBoolean would not
        // notify, so a cleared flag would swallow the user's next toggle instead.
        if(i.checked.get() == checked) {
            return;
        }
        checkedListenerCalled = false;
        i.checked.set(checked);
    }

    @Nullable
    public UserSocialBindingItem findItem(int platformType) {
        // Rows are looked up by fixed index rather than by searching, so this depends on the order
        // the constructor adds them. For example, code 9 returns items.get(2), the VK row. Codes
        // other than 0, 2, 7 and 9 return null.
        if (platformType == 2) { return  items.get(0); }
        else if (platformType == 0) { return  items.get(1); }
        else if (platformType == 9) { return  items.get(2); }
        else if (platformType == 7) { return  items.get(3); }
        return null;
    }

    /**
     * Writes selectedPlatform, the skip flag and the platform codes of the checked rows, e.g. [2,
     * 9] when Google and VK are bound. The constructor reads back the same keys.
     */
    public void saveState(Bundle state) {
        if(selectedPlatform != -1) {
            state.putInt("platformType", selectedPlatform);
            state.putBoolean("calledCheckedListener", checkedListenerCalled);
            ArrayList<Integer> checkedList = new ArrayList();
            for (UserSocialBindingItem i : items) {
                if(i.checked.get()) {
                    checkedList.add(i.platformType);
                }
            }
            state.putIntegerArrayList("checkedList", checkedList);
        }
    }
}
