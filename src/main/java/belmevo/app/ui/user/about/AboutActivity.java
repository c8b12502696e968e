package belmevo.app.ui.user.about;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import belmevo.app.fundamental.log.Logger;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.GlobalNavigationKeys;
import belmevo.app.globals.keys.GlobalNavigationMenuKeys;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.UserUtils;
import belmevo.app.ui.user.binding.AboutActivityBinding;
import belmevo.app.uikit.activityandfragment.YQActivity;
import belmevo.app.uikit.activityandfragment.webview.WebViewFragment;
import belmevo.app.uikit.utils.ResourceUtils;

public class AboutActivity extends YQActivity
{
	public static final String TAG = AboutActivity.class.getCanonicalName();
	/**
	 * Menu item id of the page on screen. It starts on about-us and is restored in onCreate from
	 * the bundle written by onSaveInstanceState.
	 */
	private int selectedId = R.id.menu_aboutUs;

	private WebViewFragment webViewFragment;
	private AboutActivityBinding binding;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

		// Must run before the title and URL are computed below, so a recreated screen reopens the
		// same page rather than about-us.
		if(savedInstanceState != null)
			selectedId = savedInstanceState.getInt("selectedId");

		binding = DataBindingUtil.setContentView(this, R.layout.activity_about);


		binding.toolbar.setTitle(getTitle(selectedId));
		binding.toolbar.setNavigationOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		initMenu();
		// Looks up a fragment by tag and builds a new one for the selected page only when none is
		// found; either way it is then placed in flContent.
		webViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentByTag("webView");
		if(webViewFragment == null)
			webViewFragment = WebViewFragment.newInstance(UserUtils.getAppUrl(getThemeAttribute(selectedId)));
		getSupportFragmentManager().beginTransaction().replace(R.id.flContent, webViewFragment).commit();
	}

	private void initMenu()
	{
		// Each menu entry takes its title from getTitle, the same source the toolbar title uses.
		binding.toolbar.inflateMenu(R.menu.menu_about);
		Menu menu = binding.toolbar.getMenu();
		menu.findItem(R.id.menu_aboutUs).setTitle(getTitle(R.id.menu_aboutUs));
		menu.findItem(R.id.menu_about_copyright).setTitle(getTitle(R.id.menu_about_copyright));
		menu.findItem(R.id.menu_about_licensing).setTitle(getTitle(R.id.menu_about_licensing));
		menu.findItem(R.id.menu_about_privacy).setTitle(getTitle(R.id.menu_about_privacy));

		binding.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
		{
			@Override
			public boolean onMenuItemClick(MenuItem item)
			{
				int id = item.getItemId();
				// Tapping the page already shown does nothing, so no reload happens; returning
				// true marks the click as handled.
				if(id == selectedId)
					return true;

				selectedId = id;
				String themeAttribute = getThemeAttribute(selectedId);

				binding.toolbar.setTitle(item.getTitle());
				// The page is swapped inside the existing fragment instead of creating a new
				// fragment.
				if(webViewFragment != null)
					webViewFragment.loadUrl(UserUtils.getAppUrl(themeAttribute));

				return true;
			}
		});
	}

	/**
	 * Maps a menu id to its page URL from string resources, e.g. menu_about_privacy gives
	 * privacy_url; any unrecognised id falls back to the about-us URL.
	 */
	private String getThemeAttribute(int selectedId)
	{
		if(selectedId == R.id.menu_aboutUs)
		{
			return ResourceUtils.getString2(R.string.about_us_url);
		}
		if(selectedId == R.id.menu_about_copyright)
		{
			return ResourceUtils.getString2(R.string.copyright_url);
		}
		if(selectedId == R.id.menu_about_licensing)
		{
			return ResourceUtils.getString2(R.string.licensing_url);
		}
		if(selectedId == R.id.menu_about_privacy)
		{
			return ResourceUtils.getString2(R.string.privacy_url);
		}
		return ResourceUtils.getString2(R.string.about_us_url);
	}

	/**
	 * Maps a menu id to its localized title; an unrecognised id is logged and yields the default
	 * title instead of failing.
	 */
	private String getTitle(int id)
	{
		if(id == R.id.menu_aboutUs)
		{
			return GlobalNavigationMenuKeys.name.lookup("04");
		}
		if(id == R.id.menu_about_copyright)
		{
			return GlobalNavigationKeys.menuCopyright.getValue();
		}
		if(id == R.id.menu_about_licensing)
		{
			return GlobalNavigationKeys.menuLicensingAgreement.getValue();
		}
		if(id == R.id.menu_about_privacy)
		{
			return GlobalNavigationKeys.menuPrivacyPolicy.getValue();
		}
		Logger.log(TAG, "传入错误的title类型:" + id);
		return AppStrings.defaultTitle.getValue();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("selectedId", selectedId);
	}

	@Override
	public void finish()
	{
		super.finish();
		// Plays the reverse of the slide started in onCreate.
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

}
