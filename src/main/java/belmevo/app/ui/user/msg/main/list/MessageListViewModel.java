/*
 * Drives the message list screen. It keeps the observable items list (message rows plus an
 * optional "ProgressBar" marker string), the loading state and a pending-operation code. It sends
 * load, mark and delete requests to the MessageManager and applies results when the manager
 * delivers MessageEvents to the onEventMainThread methods while registered. Paging starts from a
 * settled downward scroll to the last row or from small row removals seen by the activity. The
 * activity must forward onResume, onPostResume, onPause and onStop so registration and the
 * progress dialog follow the screen's lifecycle.
 */
package belmevo.app.ui.user.msg.main.list;

import android.content.Intent;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import belmevo.app.backend.msg.MessageEvents;
import belmevo.app.backend.msg.MessageManager;
import belmevo.app.backend.msg.database.MessageEntity;
import belmevo.app.fundamental.Tools.DialogHelper;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.globals.keys.GlobalNavigationMenuKeys;
import belmevo.app.globals.keys.MessageStrings;
import belmevo.app.ui.base.dialog.progress.RequestProgressDialogFragment;
import belmevo.app.ui.user.UserUtils;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.ui.user.msg.detail.common.MessageDetailActivity;
import belmevo.app.ui.user.msg.main.common.MessageMainActivity;
import belmevo.app.uikit.utils.ToastUtils;

public class MessageListViewModel extends RecyclerView.OnScrollListener {
	public final ObservableArrayList<Object> items = new ObservableArrayList<>();
	public final ObservableField<String> title = new ObservableField<>();
	public final ObservableField<String> hint = new ObservableField<>();
	//-1：空闲，0：刷新中，1：加载更多中
	public final ObservableInt loadingState = new ObservableInt(-1);
	// The names activity_message_main binds: the same observables as the fields above.
	public final ObservableInt refreshing = loadingState;
	public final ObservableField<String> emptyText = hint;
	public MessageMainActivity activity;
	private final MessageManager messageManager;
	private final DialogHelper dialogHelper;
	/**
	 * One row view model per message id, reused by updateItems so rows keep their identity across
	 * reloads.
	 */
	private HashMap<String, MessageItemViewModel> itemCache = new HashMap<>();
	//2：删除，3：标记为已读，4：全部标记为已读
	private int pendingOperation = -1;
	/**
	 * Vertical delta of the latest onScrolled call; positive means the content moved toward later
	 * rows.
	 */
	private int lastScrollDy = 0;

	public MessageListViewModel(MessageMainActivity activity) {
		this.activity = activity;
		title.set(GlobalNavigationMenuKeys.name.lookup("16"));
		hint.set(MessageStrings.listHint.getValue());

		messageManager = UserDependencies.getInstance().getMessageBus();
		dialogHelper = UserDependencies.getInstance().getToolbox();

		messageManager.register(this);
		// A first page is requested only when the manager has no messages; otherwise onResume
		// fills the rows from them.
		if (messageManager.getMessages().isEmpty()) {
			messageManager.loadMessages("0", 10);//刷新消息列表
			loadingState.set(0);
		}

		//加载更多时，在列表末尾显示进度项
		loadingState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable observable, int i) {
				if (loadingState.get() == 1) {
					// Appending puts the marker last, after every message row; removal drops the
					// first String equal to it.
					items.add("ProgressBar");
				} else {
					items.remove("ProgressBar");
				}
			}
		});


	}

	public void onResume() {
		messageManager.register(this);
		// Rebuilds every row from the manager's current messages, so edits made while paused show
		// up.
		updateItems(messageManager.getMessages());
	}

	public void onPostResume() {
		// onPause dismissed the dialog, so a request still in flight gets it again on return.
		if (messageManager.hasPendingRequest()) {
			showProgressDialog();
		} else {
			pendingOperation = -1; //操作完成后，加载列表
		}
		if (!messageManager.isLoadingList()) {
			// Clears a loading state left by a list request that ended while the screen was not
			// registered.
			loadingState.set(-1);
		}
	}

	public void onPause() {
		dismissProgressDialog();
		messageManager.unregister(this);
	}

	public void onStop() {
		messageManager.unregister(this);
		messageManager.cancelAllRequests();
	}


	public void openDetail(String id) {
		Intent intent = new Intent(activity, MessageDetailActivity.class);
		intent.putExtra("id", id);
		activity.startActivity(intent);
		Analytics2.logAction("消息中心-操作", "列表-查看详情");
	}

	public void markAllRead() {
		if (items.size() == 0) {
			return;
		}
		// Sends the first row's time; row 0 is always a message while any exist, because the
		// progress marker is only appended last.
		messageManager.markAllAsRead(((MessageItemViewModel) items.get(0)).time.get());
		pendingOperation = 4;
		showProgressDialog();
		Analytics2.logEvent("消息中心-全部标记为已读");
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(MessageEvents.MarkAllReadEvent event) {
		pendingOperation = -1;
		dismissProgressDialog();
		if (event.getCode() == 0) {
			for (Object object : items) {
				if (object instanceof MessageItemViewModel) {
					MessageItemViewModel item = (MessageItemViewModel) object;
					item.read.set(true);
					// Rows in items are the cached instances themselves, so both lines set the
					// same object.
					itemCache.get(item.messageId).read.set(true);
				}
			}

		} else {
			ToastUtils.showToast(activity, UserUtils.getErrorMessage(event.getCode(), event.getMessage()));
		}

	}

	public void markRead(String id) {
		messageManager.markAsRead(id);
		pendingOperation = 3;
		showProgressDialog();
		Analytics2.logAction("消息中心-操作", "列表-标记为已读");
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(MessageEvents.MarkReadEvent event) {
		pendingOperation = -1;
		dismissProgressDialog();
		if (event.getCode() == 0) {
			MessageItemViewModel item = itemCache.get(event.getId());
			if (item != null) {
				((MessageItemViewModel) items.get(items.indexOf(item))).read.set(true);
				item.read.set(true);
			}
		} else {
			ToastUtils.showToast(activity, UserUtils.getErrorMessage(event.getCode(), event.getMessage()));
		}
	}

	public void deleteMessage(String id, boolean needNotify) {
		messageManager.deleteMessage(id, needNotify);
		pendingOperation = 2;
		showProgressDialog();
		Analytics2.logAction("消息中心-操作", "列表-删除");
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(MessageEvents.DeleteMessageEvent event) {
		pendingOperation = -1;
		dismissProgressDialog();
		if (event.getCode() == 0) {
			// Removes the cached row for the id; an id with no cached row removes nothing.
			items.remove(itemCache.get(event.getId()));
		} else {
			ToastUtils.showToast(activity, UserUtils.getErrorMessage(event.getCode(), event.getMessage()));
		}
	}

	public void refresh() {
		// Only an idle list starts a refresh, so pulls during a load are dropped.
		if (loadingState.get() == -1) {
			loadingState.set(0);
			messageManager.loadMessages("0", 10);//刷新消息列表
			// Checked after the request starts, so a non-empty list means a pull refresh rather
			// than a first load.
			if (!messageManager.getMessages().isEmpty()) {
				//有消息，说明是下拉刷新
				Analytics2.logEvent("消息中心-首页下拉刷新");
			}
		}
	}

	public void loadMore() {
		if (loadingState.get() == -1) {
			if (messageManager.hasMore()) {
				loadingState.set(1);
				// Setting state 1 has just appended the marker, so the last element is the marker
				// and the row before it is used; with 10 messages the time comes from index 9.
				Object object = items.get(items.size() - 1);
				if (!(object instanceof MessageItemViewModel)) {
					object = items.get(items.size() - 2);
				}
				String tag = ((MessageItemViewModel) object).time.get();
				// The last message's time is the cursor for the next 10, where refresh passes "0".
				messageManager.loadMessages(tag, 10);
				Analytics2.logEvent("消息中心-上拉加载更多");
			}
		}
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(MessageEvents.MessageListEvent event) {
		if (event.getCode() != 0) {
			ToastUtils.showToast(activity, UserUtils.getErrorMessage(event.getCode(), event.getMessage()));
		}
		// Going idle removes the progress marker through the state callback before the rows are
		// rebuilt.
		loadingState.set(-1);
		updateItems(event.getMessages());
	}

	private void updateItems(List<MessageEntity> messageList) {
		// The list is cleared and refilled in the manager's order; existing cached rows only get
		// their read flag refreshed.
		items.clear();
		for (MessageEntity messageEntity : messageList) {
			MessageItemViewModel viewModel = itemCache.get(messageEntity.getId());
			if (viewModel == null) {
				viewModel = new MessageItemViewModel(this, messageEntity);
				itemCache.put(messageEntity.getId(), viewModel);
			} else {
				viewModel.read.set(messageEntity.getReadState() == 1);
			}
			items.add(viewModel);
		}
	}


	private void showProgressDialog() {
		Bundle args = new Bundle();
		// The "cancelable" flag lets the user cancel the dialog, which reaches cancelOperation
		// through the activity.
		args.putBoolean("cancelable", true);
		dialogHelper.showDialog(activity, RequestProgressDialogFragment.class, args, "USER_REQUEST_DIALOG_FRAGMENT");
	}

	private void dismissProgressDialog() {
		dialogHelper.dismissDialog(activity, "USER_REQUEST_DIALOG_FRAGMENT");
	}

	//取消正在进行的操作
	public void cancelOperation() {
		// With no pending operation code, cancelling applies to the list request.
		switch (pendingOperation) {
			case 2:
				messageManager.cancelDelete();
				break;
			case 3:
				messageManager.cancelMarkRead();
				break;
			case 4:
				messageManager.cancelMarkAllRead();
				break;
			default:
				messageManager.cancelMessageList();
		}
		pendingOperation = -1;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		this.lastScrollDy = dy;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		//下滑
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			// A settled scroll counts only if the last move exceeded 10 pixels toward later rows;
			// a move of 4 pixels just resets the delta.
			if (lastScrollDy > 10) {
				// Check if there is more to load.
				if (messageManager.hasMore()) {
					LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
					// Loads only when the last adapter position is visible, e.g. position 19 of 20
					// items.
					if (layoutManager.findLastVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 1) {
						loadMore();
						lastScrollDy = 0;
					}
				}
			} else {
				lastScrollDy = 0;
			}
		}
	}
}
