/*
 * Hosts a donation web page in a fragment, with the URL chosen from the current app language.
 * Payment links from the page are handed to another activity under request 10086. A result with
 * code 0 loads the thanks page; otherwise the returned message is kept and shown in onResume as a
 * message dialog under request 10087. Action type 1 from that dialog loads the nevermind page.
 * Pages on the donate host stay in the web view, and other links open in external apps.
 */
package belmevo.app.ui.donate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import belmevo.app.R;
import belmevo.app.application.YQApplication;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.Strings;
import belmevo.app.uikit.activityandfragment.YQActivity;
import belmevo.app.uikit.activityandfragment.YQFragmentActivity;
import belmevo.app.uikit.activityandfragment.dialog.MessageDialogFragment;
import belmevo.app.uikit.activityandfragment.webview.WebViewFragment;
import belmevo.app.uikit.utils.ToastUtils;

public class DonateActivity extends YQActivity {

    private DonateWebViewFragment webFragment;

    private String pendingMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.true_fade_out);
        setContentView(R.layout.activity_donate);

        FragmentManager fragmentManager = getSupportFragmentManager();
        String currentLanguage = YQApplication.getComponent().getLanguageManager().getLanguage();
        String url;
        // The language is compared case-insensitively, so "zh-CN" gets a fixed path without a
        // version parameter. Any other language is inserted into the path, for example "en" gives
        // .../en/index?platform=android&version=v2.
        if (TextUtils.equals("zh-CN".toLowerCase(), currentLanguage.toLowerCase())) {
            url = "https://donate.app.example/zh-cn/index?platform=android";
        } else {
            url = String.format("https://donate.app.example/%s/index?platform=android&version=v2", currentLanguage);
        }
        webFragment = DonateWebViewFragment.newInstance2(url);
        // replace, rather than add, leaves a single fragment in flContent each time onCreate runs.
        fragmentManager.beginTransaction().replace(R.id.flContent, webFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult only records the message, and it is shown here once the activity has
        // resumed. Clearing it afterwards makes it appear only once.
        if (pendingMessage != null) {
            Bundle arg = MessageDialogFragment.createArguments(ButtonStrings2.messageTitle.getValue(), pendingMessage, false);
            Intent intent = new Intent(this, YQFragmentActivity.class);
            intent.putExtras(arg);
            intent.putExtra("CLASS_NAME", MessageDialogFragment.class.getName());
            // Request code 10087 routes the dialog's result back to onActivityResult.
            startActivityForResult(intent, 10087);
            pendingMessage = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // This exit animation mirrors the slide-in used when the screen opens.
        overridePendingTransition(R.anim.true_fade_in, R.anim.slide_out_bottom);
    }

    @SuppressWarnings("unused")
    public void cancel(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086) {
            // Success needs RESULT_OK, non-null data and a "code" extra of 0; a missing code reads
            // as -1 and counts as a failure.
            if (resultCode == RESULT_OK && data != null && data.getIntExtra("code", -1) == 0) {
                webFragment.loadUrl("https://donate.app.example/en/thanks");
            } else {
                // A failure with no data leaves pendingMessage null, so no dialog follows.
                pendingMessage = data != null ? data.getStringExtra("message") : null;
            }
        } else if (requestCode == 10087 && resultCode == RESULT_OK) {
            // Only action type 1 changes the page; a missing extra reads as -1 and leaves the
            // current page as it is.
            if (data.getIntExtra("ACTION_TYPE", -1) == 1) {
                webFragment.loadUrl("https://donate.app.example/en/nevermind");
            }
        }
    }

    public static class DonateWebViewFragment extends WebViewFragment {

        /**
         * The URL is stored under "url" in the fragment arguments for WebViewFragment to use.
         */
        public static DonateWebViewFragment newInstance2(String url) {
            DonateWebViewFragment instance = new DonateWebViewFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            instance.setArguments(args);
            return instance;
        }

        @Override
        protected boolean handleUrl(WebView view, String url) {
            // The payment link is started for a result on the host activity, so
            // DonateActivity.onActivityResult receives request 10086.
            if (url.startsWith("belmevo://pay/create")) {
                getActivity().startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 10086);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else if (getActivity() != null && !isDonateUrl(url)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast(getActivity(), Strings.noAppFound.getValue());
                }
            } else {
                loadUrl(url);
            }

            // Returning true marks every URL as handled here, whichever branch ran.
            return true;
        }

        private static boolean isDonateUrl(String url) {
            Uri uri = Uri.parse(url);
            return "https".equalsIgnoreCase(uri.getScheme())
                    && "donate.app.example".equalsIgnoreCase(uri.getHost());
        }
    }
}
