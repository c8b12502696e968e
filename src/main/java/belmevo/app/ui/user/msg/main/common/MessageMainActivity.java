/*
 * Shows the message list screen, sending users who are not logged in to the login entry and
 * finishing. Otherwise it binds the layout to a MessageListViewModel, wires the toolbar menu, list
 * and swipe refresh to it, and forwards lifecycle callbacks and progress-dialog cancellation to
 * it. The view model's observable items list is shared by the adapter and by a callback that asks
 * for more rows after small removals. The view model also serves as the list's scroll listener for
 * paging at the end.
 */
package belmevo.app.ui.user.msg.main.common;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.TooltipCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.MessageStrings;
import belmevo.app.ui.base.dialog.progress.ProgressDialogFragment;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.binding.MessageListBinding;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.ui.user.msg.main.list.MessageListViewModel;
import belmevo.app.ui.user.userentrance.UserEntranceActivity;
import belmevo.app.uikit.activityandfragment.YQActivity;
import belmevo.app.uikit.widget.recycler.AdapterListCallback;

public class MessageMainActivity extends YQActivity implements ProgressDialogFragment.CancelListener {
	private MessageListBinding binding;
	private MessageListViewModel viewModel;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

		// The return skips all binding, so the rest of onCreate runs only for a logged-in user.
		if (!(UserDependencies.getInstance().getBackendDispatcher().isLoggedIn())) {
			//未登录时跳转到登录入口
			startActivity(new Intent(this, UserEntranceActivity.class));
			finish();
			overridePendingTransition(R.anim.slide_in_bottom, R.anim.true_fade_out);
			return;
		}
		binding = DataBindingUtil.setContentView(this, R.layout.activity_message_main);
		// The view model gets the activity so it can show dialogs, show toasts and start the
		// detail screen.
		viewModel = new MessageListViewModel(this);
		binding.setItem(viewModel);

		setupToolbar();
		setupList();
	}

	private void setupList() {
		// The adapter reads viewModel.items directly; both callbacks below are registered on that
		// same list.
		MessageAdapter adapter = new MessageAdapter(viewModel.items, this);
		viewModel.items.addOnListChangedCallback(new AdapterListCallback(adapter));
		viewModel.items.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<Object>>() {
			@Override
			public void onChanged(ObservableList<Object> messages) {
			}

			@Override
			public void onItemRangeChanged(ObservableList<Object> messages, int i, int i2) {
			}

			@Override
			public void onItemRangeInserted(ObservableList<Object> messages, int i, int i2) {
			}

			@Override
			public void onItemRangeMoved(ObservableList<Object> messages, int i, int i2, int i3) {
			}

			@Override
			public void onItemRangeRemoved(ObservableList<Object> messages, int i, int moveCount) {
				// Any removal of fewer than 10 rows that leaves rows behind asks for more, such as
				// one deleted message or the dropped progress marker; a clear() reports the old
				// size with an empty list, so it never triggers. loadMore itself ignores the call
				// unless idle and more exists.
				if (moveCount < 10 && messages.size() != 0) {
					viewModel.loadMore();
				}
			}
		});
		binding.recyclerView.setAdapter(adapter);
		// The RecyclerView's own size does not depend on the adapter's contents here.
		binding.recyclerView.setHasFixedSize(true);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

		binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				viewModel.refresh();
			}
		});

		// Lets the view model load the next page when a downward scroll settles on the last row.
		binding.recyclerView.addOnScrollListener(viewModel);
	}

	private void setupToolbar() {
		binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navigateBack();
			}
		});

		binding.toolbar.inflateMenu(R.menu.menu_message_main);
		// The title comes from the runtime string key, replacing whatever the menu resource set.
		binding.toolbar.getMenu().findItem(R.id.menu_mark_all_read).setTitle(MessageStrings.markAllRead.getValue());
		binding.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				if (item.getItemId() == R.id.menu_mark_all_read) {
					viewModel.markAllRead();
				}
				// Every menu click is reported as consumed, including items other than
				// mark-all-read.
				return true;
			}
		});

		setupTooltip();
	}

	//为溢出菜单按钮设置浮动提示（Tooltip）。只能在toolbar inflate menu之后调用。
	private void setupTooltip() {
		// The support library labels the overflow button with this content description, which is
		// how the layout listener finds it.
		final String overflowDescription = getString(R.string.abc_action_menu_overflow_description);
		// The listener runs on each layout pass until the overflow button exists, then sets the
		// tooltip and removes itself, so the tooltip is set once.
		binding.toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				ArrayList<View> outViews = new ArrayList<View>();
				binding.toolbar.findViewsWithText(outViews,
						overflowDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
				if (outViews.isEmpty()) {
					return; /* Toolbar 尚未初始化*/
				}
				TooltipCompat.setTooltipText(outViews.get(0), AppStrings.TooltipStrings.getValue());
				// removeOnGlobalLayoutListener exists only from API 16; older releases use the
				// deprecated name for the same call.
				if (Build.VERSION.SDK_INT >= 16) {
					binding.toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else {
					binding.toolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			}
		});
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Re-registers the view model for events and rebuilds rows from the manager's current
		// messages.
		viewModel.onResume();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Runs after fragments resume, so the progress dialog can be shown again for a request
		// still in flight.
		viewModel.onPostResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dismisses the progress dialog and stops event delivery while paused.
		viewModel.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Also cancels every outstanding request held by the manager.
		viewModel.onStop();
	}

	@Override
	public void onCancelled() {
		// Called when the user cancels the progress dialog; the view model cancels whichever
		// request it last started.
		viewModel.cancelOperation();
	}


	@SuppressWarnings("RedundantIfStatement")
	public void navigateBack() {
		//作为任务根时，返回到程序主页
		if (isTaskRoot()) {
			Intent upIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("belmevo://m.shipments.example/"));
			// Builds the parent stack declared for the deep-link intent so back navigation from
			// there has somewhere to go.
			TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
		} else {
			finish();
		}
		// Both branches leave with the same slide-out animation.
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}


	@Override
	public void onBackPressed() {
		// The default back handling runs first; navigateBack then applies its task-root check and
		// exit animation.
		super.onBackPressed();
		navigateBack();
	}


}
