/*
 * Shows a web page on a screen topped by a toolbar. createIntent packs a title and a url as
 * extras, and onCreate reads them back, titles the action bar and shows an up arrow. It then hosts
 * a WebViewFragment for the url in flContent. Closing the screen, by the up arrow or by any other
 * call to finish, plays a slide-out-to-the-right transition.
 */
package belmevo.app.uikit.activityandfragment.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import belmevo.app.uikit.R;
import belmevo.app.uikit.activityandfragment.YQActivity;

/**
 * 显示Html链接内容的Activity，可定制标题、链接
 */
public class WebViewActivity extends YQActivity {
    private ActionBar actionBar;


    /**
     * The extra keys title and url must match the ones onCreate reads; the url is handed to the
     * fragment as given, including null.
     */
    public static Intent createIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the transaction so that flContent exists to hold the
        // fragment; its toolbar is the action bar.
        setContentView(R.layout.activity_webview);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        String title = getIntent().getStringExtra("title");
        actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the title setup is skipped rather than
        // dereferenced.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setTitle(title);
        }
        String url = getIntent().getStringExtra("url");
        FragmentManager fragmentManager = getSupportFragmentManager();
        WebViewFragment webViewFragment = WebViewFragment.newInstance(url);
        // replace leaves only this new fragment in flContent, including when onCreate runs again
        // with saved state.
        fragmentManager.beginTransaction().replace(R.id.flContent, webViewFragment).commit();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after super.finish so that this animation takes the place of the default
        // exit transition.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen, and the event is still passed to super, whose result
            // is returned.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
