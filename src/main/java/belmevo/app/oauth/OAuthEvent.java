/*
 * Carries one login step from OAuthManager to bus subscribers: a start event has status -1, no
 * result and completed false, while a finish event has the provider's status and completed true.
 */
package belmevo.app.oauth;

/**
 * 第三方登录的进度事件。未完成的事件表示登录已开始;完成的事件状态为 0成功, 1取消, 2失败
 */
public class OAuthEvent {
    private final int status;
    private final OAuthResult result;
    private final boolean completed;

    public OAuthEvent(int status, OAuthResult result, boolean completed) {
        this.status = status;
        this.result = result;
        this.completed = completed;
    }

    public boolean isCompleted() {
        return completed;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The credentials, only for status 0.
     */
    public OAuthResult getResult() {
        return result;
    }
}
