package belmevo.app.ui.user.usercenter.viewmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ObservableField;

import belmevo.app.backend.account.UserEvent;
import belmevo.app.backend.account.UserInfo;
import belmevo.app.backend.account.UserInfoManager;
import belmevo.app.backend.account.UserManager;
import belmevo.app.backend.sync.TrackSyncController;
import belmevo.app.fundamental.Tools.tree.TreeManager;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.databinding.observable.YQObservableInt;
import belmevo.app.uikit.databinding.observable.toolbox.UnreadObservableInt;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;

/**
 * Holds user-center state. Data is loaded in the constructor so bindings have values before the
 * first resume, and reloaded on every resume.
 */
public class UserCenterViewModel extends MVVMViewModel {

	public UnreadObservableInt siteMessageUnread = new UnreadObservableInt(); // 站内信未读
	public UnreadObservableInt registerUnread = new UnreadObservableInt(); // 注册提醒未读
	public UnreadObservableInt accountUnread = new UnreadObservableInt(); // 我的账号未读

	public final ObservableField<UserInfo> userInfo = new ObservableField<>();
	public final YQObservableInt trackCount = new YQObservableInt();
	public final YQObservableInt unreadCount = new YQObservableInt();

	private final UserDependencies userModule;
	private final UserManager userInfoService;
	private final TrackRecordDALManager recordRepository;
	private final TrackSyncController unreadService;
	private final UserInfoManager settingsService;

	public UserCenterViewModel() {
		userModule = UserDependencies.getInstance();
		userInfoService = userModule.getBackendDispatcher();
		recordRepository = userModule.getTrackRecordDao();
		unreadService = userModule.getAccountStore();
		settingsService = userModule.getBackendClient();
		loadInitialData();
	}

	private void loadInitialData() {
		// 从服务加载数据
		userInfo.set(userInfoService.getCurrentUser());
		// The size of the pending-records list is taken as the track count, so an empty list gives
		// 0.
		trackCount.set(recordRepository.queryPendingRecords().size());
		unreadCount.set(unreadService.getSyncCount());
	}

	@Override
	public void onCreate(LifecycleOwner owner) {
		super.onCreate(owner);

		TreeManager treeManager = userModule.getResourceHelperTree();

		// The unread counters are tied to the owner's lifecycle under fixed tree keys; the keys
		// must match the tree entries exactly.
		siteMessageUnread.observe(treeManager, owner.getLifecycle(), "站内信提示");
		registerUnread.observe(treeManager, owner.getLifecycle(), "注册提示");
		accountUnread.observe(treeManager, owner.getLifecycle(), "My account");
	}

	@Override
	public void onResume(LifecycleOwner owner) {
		// Reload because counts and user info may have changed while paused, when no events were
		// received.
		loadInitialData();
		// Registration here pairs with unregistration in onPause, so events arrive only while the
		// screen is resumed.
		unreadService.register(this);
		settingsService.registerListener(this);
	}

	@Override
	public void onPause(LifecycleOwner owner) {
		super.onPause(owner);
		unreadService.unregister(this);
		settingsService.unregisterListener(this);
	}

	/**
	 * Updates only unreadCount; trackCount changes only on reload.
	 */
	public void onEventMainThread(TrackSyncController.SyncCountEvent event) {
		unreadCount.set(event.count);
	}

	public void onEventMainThread(UserEvent.UserInfoChanged event) {
		// Re-reads the current user rather than using data from the event.
		userInfo.set(userInfoService.getCurrentUser());
	}
}
