/*
 * Immutable value passed to listeners of account changes. The constructor fixes all four fields,
 * and getters expose the login types and the changed flag.
 */
package belmevo.app.backend.account;

import java.util.Locale;

/**
 * 账户状态变更事件: 变更前后的用户角色(-1 为无用户), 是否换了用户, 以及原因(1 正常, 2 被服务器登出).
 */
public class AccountChangedEvent {
    private final int previousLoginType;
    private final int loginType;
    private final boolean changed;
    private final int reason;

    public AccountChangedEvent(int previousLoginType, int loginType, boolean changed, int reason) {
        this.previousLoginType = previousLoginType;
        this.loginType = loginType;
        this.changed = changed;
        this.reason = reason;
    }

    public int getPreviousLoginType() {
        return previousLoginType;
    }

    public int getLoginType() {
        return loginType;
    }

    public boolean isChanged() {
        return changed;
    }

    @Override
    public String toString() {
        // Locale.ENGLISH keeps the digits ASCII on any device. Example: (-1, 2, true, 1) gives
        // AccountChangedEvent{-1->2, changed=true, reason=1}.
        return String.format(Locale.ENGLISH, "AccountChangedEvent{%d->%d, changed=%b, reason=%d}",
                previousLoginType, loginType, changed, reason);
    }
}
