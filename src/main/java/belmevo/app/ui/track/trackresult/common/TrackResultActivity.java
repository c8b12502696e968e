/*
 * Shows tracking results for a list of track records as swipeable pages, with an operations bar
 * bound to the same data, and sends user actions either to the view model or to other screens. The
 * TrackResultViewModel2 is built first from any saved state, then shared with the layout binding
 * and the pager adapter, and used by the methods that act on records. Its selectedIndex follows
 * the visible page, and sharing and carrier selection both act on the record at that index.
 * Confirm dialogs return through onChoice to delete or archive records, progress dialog cancels
 * clear translation, and carrier selection results come back through onActivityResult. A
 * tap-target prompt on the translate button is shown when the view model's skipClick flag turns
 * true and no prompt is already open.
 */
package belmevo.app.ui.track.trackresult.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.AppCompatTextView;

import java.util.ArrayList;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import belmevo.app.fundamental.Tools.ThreadUtils;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.globals.keys.AnimationConfig;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.CarrierStrings;
import belmevo.app.globals.keys.LocalizedStrings;
import belmevo.app.globals.keys.Strings;
import belmevo.app.ui.base.dialog.choose.YesNoDialogFragment;
import belmevo.app.ui.base.dialog.progress.ProgressDialogFragment;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.TrackUiUtils;
import belmevo.app.ui.track.binding.TrackOperationBinding;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.trackcarrierselect.phone.CarrierSelectActivity;
import belmevo.app.ui.track.trackresult.item.TrackResultViewModel2;
import belmevo.app.uikit.activityandfragment.YQActivity;
import belmevo.app.uikit.activityandfragment.webview.WebViewActivity;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.ToastUtils;

/**
 * 物流追踪结果界面
 */
public class TrackResultActivity extends YQActivity implements YesNoDialogFragment.ChoiceListener, ProgressDialogFragment.CancelListener {
	/**
	 * Created first in onCreate and shared with the binding, the pager adapter and the record
	 * actions; it is null before onCreate runs.
	 */
	private TrackResultViewModel2 viewModel;
    /**
     * Holds the translate prompt while it is open; a non-null value blocks a second prompt, and it
     * is reset to null when the prompt reaches state 3 or 8.
     */
    private MaterialTapTargetPrompt guideView;

	@Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
		// Must come before initBinding and initViewPager, which hand this object to the layout and
		// the adapter; the bundle is the one written by onSaveInstanceState.
		viewModel = new TrackResultViewModel2(this,savedInstanceState);

		// Sets the content view, so it must run before the two init calls below, whose
		// findViewById lookups need the inflated layout.
		initBinding();
		initViewPager();
		initOperationButtons();

        viewModel.skipClick.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Only a change to true shows a prompt; the reset to false made further down also
                // fires this callback and does nothing.
                if (viewModel.skipClick.get()){
                    if (guideView != null ){
                        return;
                    }

                    // Targets the translate button with auto-dismiss off, so the prompt stays
                    // until the state listener below finishes it.
                    guideView = new MaterialTapTargetPrompt.Builder(TrackResultActivity.this)
                        .setBackgroundColour(getResources().getColor(R.color.main_color_500))
                        .setTarget(findViewById(R.id.operation_translate))
                        .setIcon(R.drawable.translate_icon)
                        .setPrimaryText(CarrierStrings.translateGuideText.getValue())
                        .setAutoDismiss(false)
                        .setSecondaryText(AnimationConfig.translateGuideHint.getValue())
                        .setAnimationInterpolator(new FastOutSlowInInterpolator())
                        .setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
                            @Override
                            public void onPromptStateChanged(MaterialTapTargetPrompt guide, int status) {
                                // States 3 and 8 finish the prompt and clear guideView, so a later
                                // switch of skipClick to true can show a new one.
                                if (status == 3 || status == 8 ){
                                    guide.finish();
                                    guideView = null;
                                }
                                // States 6 and 4 post a task that turns off the formatter's
                                // translate-tips flag and resets skipClick to false.
                                if (status == 6 || status == 4){
                                    ThreadUtils.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            TrackDependencies.getInstance().getTrackFormatter().setV6ShowTranslateTips(false);
                                            viewModel.skipClick.set(false);
                                        }
                                    });

                                }
                            }
                        })
                        .create();
                    guideView.show();
                }
            }
        });
	}

	/**
	 * Gives the four operation buttons the same background tint list; the views must already
	 * exist, so this runs after the content view is set.
	 */
	private void initOperationButtons(){
		AppCompatTextView back = (AppCompatTextView) findViewById(R.id.operation_back);
		AppCompatTextView next = (AppCompatTextView) findViewById(R.id.operation_next);
		AppCompatTextView translate = (AppCompatTextView) findViewById(R.id.operation_translate);
		AppCompatTextView newEdit = (AppCompatTextView)findViewById(R.id.operation_edit_alias);

		ViewCompat.setBackgroundTintList(back, ResourceUtils.getSnackBarColors());
		ViewCompat.setBackgroundTintList(next, ResourceUtils.getSnackBarColors());
		ViewCompat.setBackgroundTintList(translate, ResourceUtils.getSnackBarColors());
		ViewCompat.setBackgroundTintList(newEdit, ResourceUtils.getSnackBarColors());
	}

	private void initViewPager(){
		ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
		TrackResultPagerAdapter viewPagerAdapter = new TrackResultPagerAdapter(this, viewModel.items);
		viewPager.setAdapter(viewPagerAdapter);

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			// Set when a drag starts and cleared at idle, so page changes made without a drag are
			// not logged.
			boolean isDragging = false;

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// 普通滑动不算交互,每次有交互都需获取index的状态再来判断
				if(isDragging){
					// Logged before selectedIndex is updated because the direction label compares
					// the old index with the new position: going from 3 to 2 gives the first
					// label, from 2 to 3 the second; the value is 1 for an archived record, else
					// 0.
					Analytics2.logEvent(
							"结果页-单号操作",
							viewModel.selectedIndex.get() > position ? "滑动上" : "滑动下",
							viewModel.items.get(position).trackRecord.get().getIsArchived() ? 1L : 0L
					);
				}
				// Keeps selectedIndex in step with the visible page, which shareTrackNo and
				// startCarrierSelect read.
				viewModel.selectedIndex.set(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (state == ViewPager.SCROLL_STATE_DRAGGING) {
					isDragging = true;
				}
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					isDragging = false;
				}
			}
		});
	}

	private void initBinding(){
		// Inflates the result layout as this activity's content and gives it the view model as its
		// track item.
		TrackOperationBinding mainActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_track_result);
		mainActivityBinding.setTrackItem(viewModel);

	}


	@Override
	protected void onResume() {
		super.onResume();
		viewModel.onStart();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		viewModel.onPause();
	}

	@Override
	protected void onPause() {
		super.onPause();
		viewModel.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Written here and read back by the TrackResultViewModel2 constructor in onCreate when the
		// activity is recreated.
		viewModel.saveState(outState);
	}

	//点击分享按钮后弹出系统分享
	public void shareTrackNo() {
		// Shares the record at selectedIndex, which is the page now shown.
		String trackNo = viewModel.items.get(viewModel.selectedIndex.get()).trackRecord.get().getTrackNo();
		String shareTitle = Strings.shareText.getValue();
		String urlPre = "https://www.tracker.example/?nums=";
		String trackUrl =urlPre+trackNo;
		StringBuilder sb = new StringBuilder();
		// Text is the share title, two spaces, a line break, then the URL with the number
		// appended; for number AB123 the second line ends in nums=AB123.
		sb.append(shareTitle).append("  ").append("\n").append(trackUrl);

		try {
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT,Strings.shareSubject.getValue());
			shareIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
			// The chooser has an empty title; if no app can take the intent, the exception is
			// caught and a toast is shown instead.
			startActivity(Intent.createChooser(shareIntent, ""));
		} catch (ActivityNotFoundException e) {
			ToastUtils.showToast(this, Strings.shareAppNotFound.getValue());
		}
	}

	//打开承运商选择界面
	public void startCarrierSelect(String trackNo,int p,int t,int c, boolean isFirstCarrier, int submitType){
		// Archived records cannot change carrier: a toast is shown and nothing is started.
		if(viewModel.items.get(viewModel.selectedIndex.get()).trackRecord.get().getIsArchived()){
			ToastUtils.showToast(this, LocalizedStrings.archivedRecordTip.getValue());
			return;
		}
		Intent intent = new Intent(this,CarrierSelectActivity.class);
		Bundle bundle = new Bundle();
		// Only isFirstCarrier and submitType, under the key hasResult, go to the carrier screen,
		// inside a bundle stored as the BUNDLE extra.
		bundle.putBoolean("isFirstCarrier",isFirstCarrier);
		bundle.putInt("hasResult",submitType);
		intent.putExtra("BUNDLE", bundle);

		intent.putExtra("onlyReadable",false);
		// Request code 10002; the result returns through onActivityResult to the view model.
		startActivityForResult(intent,10002);
		overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
	}

	/**
	 * Opens a web help page for a status code: the package status page when isCommonTrack is true,
	 * the tracking status page otherwise.
	 */
	public void openHelpPage(boolean isCommonTrack, int statusCode){
		Intent intent = null;
		if(isCommonTrack){
			//包裹状态帮助页,标签为PS+状态码
			Analytics2.logEvent("其它-帮助中心","PS"+ belmevo.app.resource.ResourceUtils.formatTwoDigits(statusCode));
			String url = ResourceUtils.getString2(R.string.package_status_url);
			url += "#" + belmevo.app.resource.ResourceUtils.formatTwoDigits(statusCode);
			url = TrackUiUtils.getTrackingUrl(url);
			intent = WebViewActivity.createIntent(this,AppStrings.packageStatusHelpTitle.getValue(),url);
		}else{
			//查询状态帮助页,标签为IS+状态码
			Analytics2.logEvent("其它-帮助中心","IS"+ belmevo.app.resource.ResourceUtils.formatTwoDigitsCode(statusCode));
			String url = ResourceUtils.getString2(R.string.tracking_status_url);
			url += "#"+ belmevo.app.resource.ResourceUtils.formatTwoDigitsCode(statusCode);
			url = TrackUiUtils.getTrackingUrl(url);
			intent = WebViewActivity.createIntent(this, AppStrings.trackingStatusHelpTitle.getValue(), url);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
	}


	@Override
	public void onCancelled() {
		// Cancelling the progress dialog clears any translation held by the view model.
		viewModel.clearTranslation();
	}

    @Override
    public void onBackPressed() {
		// Back goes through exitActivity so the task-root case is handled.
		exitActivity();
    }

	public void exitActivity(){
		// When this is the root of its task, a VIEW intent for the app's root deep link is started
		// together with its parent stack, so the user lands on a rebuilt back stack instead of
		// leaving the app.
		if (this.isTaskRoot()) {
			Intent mainIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tracker://m.tracker.example/"));
			TaskStackBuilder.create(this)
					.addNextIntentWithParentStack(mainIntent)
					.startActivities();
		}
		else{
			finish();
		}
		// Reverse slide, mirroring the slide-in used when screens are opened from here.
		overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	}


	@Override
	public void onChoice(boolean accepted, Bundle bundle) {
		if (!accepted){ // 期望true
			return;
		}

		// Operation 1 deletes the listed numbers; any other value, including 0 when the key is
		// missing, archives them.
		int record_operation = bundle.getInt("operation", 0);
		if(record_operation == 1){
			ArrayList<String> pager_StringTag_List = bundle.getStringArrayList("stringsList");
			viewModel.deleteTrackNos(pager_StringTag_List);
		}else {
			ArrayList<String> pager_StringTag_List = bundle.getStringArrayList("stringsList");
			viewModel.archiveTrackNos(pager_StringTag_List);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is forwarded, including request code 10002 from startCarrierSelect.
		viewModel.handleCarrierResult(requestCode,resultCode,data);
	}

}
