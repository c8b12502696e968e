/*
 * Backs the rating dialog's bindings with observable text, comment and star rating, restoring the
 * last two from the fragment's saved Bundle. A rating above four stars opens the app's store page,
 * logs the result and closes the dialog. Submit logs the rating with the user's identity and, for
 * a user who is not logged in, first opens an email composer holding a device and profile report.
 * Every closing path goes through the toolbox with the fragment tag captured at construction.
 */
package belmevo.app.ui.base.dialog.rate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.RatingBar;

import belmevo.app.backend.account.UserManager;
import belmevo.app.fundamental.NetworkCommunication.cookie.EventIdStore;
import belmevo.app.fundamental.context.AppContext;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.Strings;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.uikit.utils.ToastUtils;

public class RateUsViewModel {
    public final ObservableField<String> title = new ObservableField<>(Strings.rateTitle.getValue());
    public final ObservableField<String> message = new ObservableField<>(AppStrings.rateMessage.getValue());
    public final ObservableField<String> comment = new ObservableField<>();
    public final ObservableField<String> submitText = new ObservableField<>(Strings.rateSubmit.getValue());
    public final ObservableInt rating = new ObservableInt(0);
    public final RateUsDialogFragment fragment;

    private String fragmentTag;

    public RateUsViewModel(RateUsDialogFragment fragment, Bundle savedState) {
        this.fragment = fragment;
        if (savedState != null) {
            rating.set(savedState.getInt("rating"));
            comment.set(savedState.getString("editTextString"));
        }

        // The tag is read once here and passed to dismissDialog by remindLater, submit and
        // onRatingChanged.
        fragmentTag = fragment.getTag();
    }

    /**
     * Closes the dialog without logging anything or opening the store.
     */
    public void remindLater() {
        TrackDependencies.getInstance().getToolbox().dismissDialog(fragment.getActivity(), fragmentTag);
    }

    /**
     * The email composer opens before logging, so its body carries the comment as it stands at the
     * moment of submitting.
     */
    public void submit() {
        final UserManager userManager = TrackDependencies.getInstance().getCacheStore();
        // 未登录用户，发邮件通知官方反馈
        if (!userManager.isLoggedIn()) {
            sendFeedbackEmail();
        }

        // 统计结果
        String user = userManager.isLoggedIn() ? userManager.getCurrentUser().getGid() : TrackDependencies.getInstance().getTrackFormatter().getDeviceId();
        // A user id of g1 with comment slow gives g1:slow; a null or empty comment gives just g1.
        String comment = user + (TextUtils.isEmpty(this.comment.get()) ? "" : ":" + this.comment.get());
        Analytics2.logEvent("首页-评价结果", comment, rating.get());

        // 关闭界面
        TrackDependencies.getInstance().getToolbox().dismissDialog(fragment.getActivity(), fragmentTag);
    }

    /**
     * Receives every rating bar change; ratings of four stars or fewer return at once, so only a
     * choice above four, such as 4.5 or 5, opens the store, logs and closes.
     */
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // 如果不是转到Google Play，就不弹
        if (rating <= 4f) {
            return;
        }

        final Activity activity = fragment.getActivity();
        final String packageName = activity.getPackageName();
        try {
            // The market URI needs a store app; if none handles it the web store page is tried,
            // and if that also has no handler a toast reports the failure. The outer catch
            // swallows any other exception so logging and dismissal still run.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                } catch (ActivityNotFoundException ignored) {
                    ToastUtils.showToast(activity, Strings.openLinkFailed.getValue());
                }
            }
        } catch (Exception ignored) {
        }

        final UserManager userManager = TrackDependencies.getInstance().getCacheStore();

        // 统计结果
        String user = userManager.isLoggedIn() ? userManager.getCurrentUser().getGid() : TrackDependencies.getInstance().getTrackFormatter().getDeviceId();
        String comment = user + (TextUtils.isEmpty(this.comment.get()) ? "" : ":" + this.comment.get());
        // The cast truncates the float, so a 4.5 rating is logged as 4.
        Analytics2.logEvent("首页-评价结果", comment, (long) rating);

        // 关闭界面
        TrackDependencies.getInstance().getToolbox().dismissDialog(fragment.getActivity(), fragmentTag);
    }

    /**
     * ACTION_SENDTO with mailto data limits the chooser to email apps; the HTML body goes through
     * Html.fromHtml so its br tags become line breaks.
     */
    private void sendFeedbackEmail() {
        final Activity activity = fragment.getActivity();
        final Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:feedback@parcelio.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Report A Problem");
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(buildFeedbackBody()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(activity, Strings.sendEmailFailed.getValue());
        }
    }

    /**
     * Builds an HTML body of fixed header lines, then one line per profile field that is non-null,
     * a closing paragraph, and finally the user's comment or nothing when it is null.
     */
    private String buildFeedbackBody() {
        final UserManager userManager = TrackDependencies.getInstance().getCacheStore();
        StringBuilder builder = new StringBuilder();
        builder.append("Hello, Parcelio!")
                .append("<br/>")
                .append("I found some bugs on this APP.")
                .append("<br/>")
                .append("The following are some details:")
                .append("<br/>")
                .append("---------------<br/>")
                .append("****************<br/>");

        // A logged-in user's account email is used; otherwise the last email the sync scheduler
        // knows of, which may be null and then drops the Email line.
        String email = userManager.isLoggedIn() ? userManager.getCurrentUser().getEmail() : TrackDependencies.getInstance().getSyncScheduler().getLastUserEmail();
        String uid = EventIdStore.getString("uid");
        String model = Build.MODEL;
        // Built by concatenation, so it is never null and the OS Version line is always included.
        String osVersion = "Android " + Build.VERSION.RELEASE;
        String appVersion = AppContext.getVersionName();

        String profileString = "";
        profileString += email != null ? "Email:" + email + "<br/>" : "";
        profileString += model != null ? "Model:" + model + "<br/>" : "";
        profileString += osVersion != null ? "OS Version:" + osVersion + "<br/>" : "";
        profileString += appVersion != null ? "App Version:" + appVersion + "<br/>" : "";
        profileString += uid != null ? "User ID:" + uid + "<br/>" : "";
        builder.append(profileString)
                .append("<p>")
                .append("The above info can help us to fix the problem quickly, please maintain. " +
                        "We will take the above information discreetly, also please try to be more specific about bug description. Thank you for supporting us!")
                .append("</p>")
                .append("---------------<br/>")
                .append("****************<br/>")
                .append("<br/><br/><br/>")
                .append(comment.get() != null ? comment.get() : "");

        return builder.toString();
    }
}
