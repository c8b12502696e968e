/*
 * Keeps each open YQActivity in the app's current language. On the first resume of such an
 * activity, the language it was shown in is recorded. On later resumes, a different current
 * language causes the activity to be recreated, and destruction drops the record. applyLocale
 * validates and sets a language, syncs it to the logged-in user's profile and saves it to
 * settings. A user-info change event feeds the user's stored language into applyLocale.
 */
package belmevo.app.ui.base.routing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import belmevo.app.backend.account.UserEvent;
import belmevo.app.backend.account.UserInfo;
import belmevo.app.backend.account.UserInfoManager;
import belmevo.app.backend.account.UserManager;
import belmevo.app.fundamental.Tools.ThreadUtils;
import belmevo.app.fundamental.lifecycle.ActivityLifecycleAdapter;
import belmevo.app.fundamental.settings.AppSettings;
import belmevo.app.resource.AppService;
import belmevo.app.uikit.activityandfragment.YQActivity;

/**
 * 监听App语言变化和用户信息变化，刷新Activity语言
 */
public class LocaleRefresher extends ActivityLifecycleAdapter {
    /**
     * Holds the language each tracked activity was built with; entries are added on first resume
     * and removed on destroy.
     */
    private final Map<Activity, String> activityLocales=new HashMap<>();
    private final AppService languageManager;
    private final UserManager accountService;
    private final AppSettings preferences;

    public LocaleRefresher(Context context, UserManager accountService, UserInfoManager userInfoManager, AppSettings preferences, AppService languageManager) {
        this.preferences = preferences;
        this.accountService = accountService;
        this.languageManager=languageManager;
        userInfoManager.registerListener(this);
        ((Application)context).registerActivityLifecycleCallbacks(this);
    }
    public void onEventMainThread(UserEvent.UserInfoChanged event){
        UserInfo userInfo=accountService.getCurrentUser();
        if(userInfo!=null && !TextUtils.isEmpty(userInfo.getLanguage())){
            applyLocale(userInfo.getLanguage());
        }
    }
    public boolean applyLocale(@NonNull String language) {
        if(!AppService.isValidLanguage(language)){
            return false;

        }
        if(!AppService.isSupportedLanguage(language)){
            return false;
        }
        languageManager.setLanguage(language);
        // Reads the language back from languageManager instead of reusing the argument, so the
        // value that is synced and saved is whatever the manager settled on.
        final String lang=languageManager.getLanguage();
        if(accountService.isLoggedIn()){
            final UserInfo userInfo=accountService.getCurrentUser();
            // Skipping the update when the languages match ignoring case avoids a needless user
            // update.
            if(!lang.equalsIgnoreCase(userInfo.getLanguage())){
                userInfo.setLanguage(lang);
                accountService.updateUser(userInfo);
            }
        }
        preferences.saveLanguage(lang);
        return true;
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        if(activityLocales.containsKey(activity)){
            if(!TextUtils.equals(activityLocales.get(activity), languageManager.getLanguage())){
                // recreate destroys this instance, which drops its map entry; the new instance
                // then records the fresh language on its own first resume.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.recreate();
                    }
                });
            }
        }else if(activity instanceof YQActivity){
            activityLocales.put(activity, languageManager.getLanguage());
        }
    }
    @Override
    public void onActivityDestroyed(Activity activity) {
        if(activityLocales.containsKey(activity)){
            activityLocales.remove(activity);
        }
    }

}
