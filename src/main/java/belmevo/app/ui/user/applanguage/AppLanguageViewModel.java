package belmevo.app.ui.user.applanguage;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

import belmevo.app.backend.account.UserManager;
import belmevo.app.backend.common.request.ApiRequest;
import belmevo.app.backend.common.request.ApiResponse;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.resource.AppService;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.GlobalLanguageKeys;
import belmevo.app.ui.base.routing.LocaleRefresher;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.UserUtils;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.utils.ToastUtils;

/**
 * Backs the language screen: loadLanguages builds the LanguageItem rows and onLanguageSelected
 * records the chosen code. For a logged-in user the choice first goes to the backend through the
 * request built in createRequest, and only a code 0 response leads to saveAndFinish. A signed-out
 * user goes straight to saveAndFinish, which applies the locale and closes the activity. Each
 * outcome is sent to analytics labelled "current code->chosen code", with 1 when applied and 0
 * when it fails.
 */
public class AppLanguageViewModel extends BaseViewModel
{
	public final ObservableList<LanguageItem> items = new ObservableArrayList<>();
	private LocaleRefresher settingsStore;
	private UserManager accountSettings;
	private String selectedLanguage;
	private AppLanguageActivity activity;

	public AppLanguageViewModel(AppLanguageActivity activity)
	{
		title.set(AppStrings.languageTitle.getValue());
		this.activity = activity;
		// Starts as the current language, so the analytics label and the request have a value
		// before any selection.
		selectedLanguage = UserDependencies.getInstance().getLogger().getLanguageCode();
		accountSettings = UserDependencies.getInstance().getBackendDispatcher();
		settingsStore = UserDependencies.getInstance().getBaseController();
	}

	@Override
	public ApiRequest createRequest(int reqType)
	{
		// reqType is not consulted; every call builds the same setLanguage request for
		// selectedLanguage.
		return UserDependencies.getInstance().getBackendNotifier().setLanguage(selectedLanguage, new ApiRequest.ObjectResponseListener()
		{
			@Override
			public void onResponse(ApiResponse<Object> response)
			{
				handleResponse((ApiResponse) response);
			}

			public void handleResponse(ApiResponse<Object> response)
			{
				// Clears the inherited in-flight request on every outcome, success or not.
				request.set(null);
				// Only code 0 applies the language; any other code leaves the locale unchanged and
				// shows the server's error message.
				if(response.getCode() == 0)
				{
					saveAndFinish();
				}
				else
				{
					Analytics2.trackEvent("\u8bbe\u7f6e-\u754c\u9762\u8bed\u8a00", UserDependencies.getInstance().getLogger().getLanguageCode() + "->" + selectedLanguage, 0L);
					ToastUtils.showToast(activity, UserUtils.getErrorMessage(response));
				}
			}

		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				request.set(null);
				Analytics2.trackEvent("\u8bbe\u7f6e-\u754c\u9762\u8bed\u8a00", UserDependencies.getInstance().getLogger().getLanguageCode() + "->" + selectedLanguage, 0L);
				ToastUtils.showToast(activity, DefaultStrings.networkError.getValue());
			}
		});
	}

	public void loadLanguages()
	{

		AppService settings = UserDependencies.getInstance().getSettings();
		List<String> languageCodes = settings.getTable(GlobalLanguageKeys.class).getKeys();

		// This local shadows the field, so the field keeps its constructor value. The code stored
		// in settings wins, with the current language as the default.
		String selectedLanguage = settings.getValue(GlobalLanguageKeys.code, UserDependencies.getInstance().getLogger().getLanguageCode());
		for(String languageCode : languageCodes)
		{
			// The matching code goes to the front, marked selected; e.g. keys [a, b, c] with b
			// current give [b, a, c].
			if(!TextUtils.equals(languageCode, selectedLanguage))
				items.add(new LanguageItem(this, languageCode, false));
			else
				items.add(0, new LanguageItem(this, languageCode, true));
		}
	}

	public void saveAndFinish()
	{
		Analytics2.trackEvent("\u8bbe\u7f6e-\u754c\u9762\u8bed\u8a00", UserDependencies.getInstance().getLogger().getLanguageCode() + "->" + selectedLanguage, 1L);
		settingsStore.applyLocale(selectedLanguage);
		activity.finish();
	}

	public void onLanguageSelected(String item)
	{
		// Turns the row's value into a language code before choosing between a backend round trip
		// and an immediate local change.
		selectedLanguage = GlobalLanguageKeys.code.lookup(item);
		if(accountSettings.isLoggedIn())
			execute(0);
		else
			saveAndFinish();
	}
}
