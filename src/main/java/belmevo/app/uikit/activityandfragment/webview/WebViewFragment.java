/*
 * Loads one url in a JavaScript-enabled WebView and switches between the page and an error panel
 * that has a reload button. The url arrives through the arguments bundle built by newInstance and
 * is read in onViewCreated. loadUrl and handleUrl later replace it, so reloading targets the
 * latest url. The WebViewClient callbacks share the loading, redirected and loadFailed flags to
 * drive the progress bar, detect redirects and record failures. onHiddenChanged uses loadFailed to
 * decide whether to reload when the fragment becomes visible again.
 */
package belmevo.app.uikit.activityandfragment.webview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import belmevo.app.fundamental.log.Logger;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.Strings;
import belmevo.app.uikit.R;
import belmevo.app.uikit.utils.ToastUtils;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewFragment extends Fragment {
    private WebView webView;
    protected String url;
    private LinearLayout errorView;
    /**
     * Set by both error callbacks and cleared at every page start. While true, it keeps
     * onPageFinished from revealing the page and keeps onHiddenChanged from reloading.
     */
    private boolean loadFailed = false;
    ProgressBar progressBar;
    /**
     * Starts true and is set to false by every page start and every url override; onPageFinished
     * sets it back to true only when no redirect was seen.
     */
    Boolean loading = true;
    /**
     * 记录是否发生了重定向
     */
    Boolean redirected = false;


    /**
     * The url travels in the arguments bundle, which the framework keeps when the fragment is
     * recreated.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle b = new Bundle();
        b.putString("url", url);
        webViewFragment.setArguments(b);
        return webViewFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        url = getArguments().getString("url");
        Logger.log("TrackMain_HistoryListActivity", "读取网页链接:%s", url);

        webView = (WebView) view.findViewById(R.id.webView);
        //支持js
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Mixed-content modes exist from API 21; compatibility mode lets an https page load some
        // http subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置进度条
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loading = false;
                progressBar.setVisibility(View.VISIBLE);
                loadFailed = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An override that arrives while loading is already false, meaning after a page
                // start or an earlier override, counts as a redirect.
                if (!loading) {
                    redirected = true;
                }
                loading = false;
                // The base handleUrl returns true in both branches, so the WebView does not load
                // the url itself: handleUrl has already loaded it here or handed it to another
                // app.
                return handleUrl(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Shows the error panel but, unlike the SSL case, does not hide the WebView.
                errorView.setVisibility(View.VISIBLE);
                loadFailed = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                // Example: a start followed by a finish with no override leaves redirected false,
                // so loading becomes true and the page is revealed unless loadFailed is set. If an
                // override came after the start, redirected is true, so this finish only clears it
                // and leaves visibility to the next finish.
                if (!redirected) {
                    loading = true;
                }
                if (loading && !redirected) {
                    if (!loadFailed) {
                        errorView.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    }
                } else {
                    redirected = false;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handler cancels the load, and the page is then hidden behind the
                // error panel.
                super.onReceivedSslError(view, handler, error);
                webView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                loadFailed = true;

            }
        });
        webView.loadUrl(url);
        webView.setLongClickable(false);
        // The listener consumes every long press, so no text selection or context menu starts on
        // the page.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        errorView = (LinearLayout) view.findViewById(R.id.error_view);
        Button btnScan = (Button) view.findViewById(R.id.btn_reload);
        TextView tipsView = (TextView) view.findViewById(R.id.tv_loaded_error_tips);
        // The button and tip texts come from the shared string keys rather than from the layout.
        btnScan.setText(ButtonStrings2.reload.getValue());
        // Retrying reads the url field, so it reloads whichever url loadUrl or handleUrl set last.
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击网页加载失败的view
                webView.loadUrl(url);

            }
        });
        tipsView.setText(DefaultStrings.loadFailedTips.getValue());
    }

    /**
     * fragment内切换页面时会调用此方法
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // errorView is null until onViewCreated has run, so a visibility change before that is
        // ignored.
        if (!hidden && errorView != null) {
            // Reloads only when the panel is showing with no recorded failure, e.g. when a page
            // start cleared loadFailed but no finish has yet hidden the panel. A recorded failure
            // stays on screen.
            if (errorView.getVisibility() == View.VISIBLE && !loadFailed) {
                webView.loadUrl(url);
                errorView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * webView is assigned in onViewCreated, so this must run after it; the call also updates the
     * url that the reload button and onHiddenChanged use.
     */
    public void loadUrl(String url) {
        Logger.log("TrackMain_HistoryListActivity", "读取网页链接:%s", url);
        this.url = url;
        webView.loadUrl(url);
    }

    /**
     * 处理链接：mailto链接交给邮件应用，其他链接在当前页面加载，子类可重载
     */
    protected boolean handleUrl(WebView view, String url) {
        // A url with the mailto scheme goes to an email app, and every other url is loaded
        // in this WebView.
        if (!url.regionMatches(true, 0, "mailto:", 0, 7)) {
            loadUrl(url);
        } else {
            // ACTION_SENDTO with the mailto URI asks an email app to open a message addressed from
            // the url.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // When no app handles the intent, a toast is shown instead of letting
                // ActivityNotFoundException escape.
                ToastUtils.showToast(getActivity(), Strings.noEmailApp.getValue());
            }
        }
        return true;
    }
}
