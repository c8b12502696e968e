/*
 * Keeps three hint counters in the TreeManager up to date: the unread inbox hint, a register hint
 * and a bind-email hint. The inbox hint follows MessageUnreadEvent. The other two are recomputed
 * from login state and UserData flags on every AccountChangedEvent. The constructor registers with
 * both event sources and seeds all three values, so the hints are set before any event arrives.
 */
package belmevo.app.ui.base.routing;

import belmevo.app.backend.account.AccountChangedEvent;
import belmevo.app.backend.account.UserManager;
import belmevo.app.backend.msg.MessageManager;
import belmevo.app.backend.msg.event.MessageUnreadEvent;
import belmevo.app.fundamental.Tools.tree.IntProvider;
import belmevo.app.fundamental.Tools.tree.TreeManager;
import belmevo.app.ui.user.data.UserData;

/**
 * 管理站内信、注册及绑定邮箱的提示
 */
public class InboxNotifier {
    private final TreeManager notifier;
    private final UserManager accountManager;
    private final UserData userPreferences;

    public InboxNotifier(TreeManager notifier, MessageManager messageManager, UserManager accountManager, UserData userPreferences) {
        this.notifier = notifier;
        this.accountManager = accountManager;
        this.userPreferences = userPreferences;
        messageManager.register(this);
        // Seeds the inbox hint from the current unread state; later events re-register the same
        // key with 1 or 0.
        notifier.register("站内信提示", "站内信UI提示", messageManager.hasUnread() ? 1 : 0, null);
        accountManager.registerListener(this);
        refreshHints();
    }


    public void onEventMainThread(MessageUnreadEvent event) {
        notifier.register("站内信提示", "站内信UI提示", event.hasUnread() ? 1 : 0, null);
    }

    public void onEventMainThread(AccountChangedEvent event) {
        refreshHints();
    }

    private void refreshHints() {
        // The register hint is 1 only when the user is logged out and the user flag still allows
        // it; the callback clears that flag and yields 0.
        notifier.register("注册提示", "注册提示",
                accountManager.isLoggedIn() || !userPreferences.getShowRegisterHint() ? 0 : 1, new IntProvider() {
                    @Override
                    public int getValue() {
                        userPreferences.setShowRegisterHint(false);
                        return 0;
                    }
                });
        // Mirror of the register hint: it is 1 only when the user is logged in and the bind flag
        // is still set.
        notifier.register("绑定查询邮箱", "绑定查询邮箱",
                !accountManager.isLoggedIn() || !userPreferences.getShowBindHint() ? 0 : 1, new IntProvider() {
                    @Override
                    public int getValue() {
                        userPreferences.setShowBindHint(false);
                        return 0;
                    }
                });
    }
}
