package belmevo.app.backend.account;

/**
 * 用户相关的事件。
 */
public class UserEvent {
    /** 用户信息被更新或清除 */
    public static class UserInfoChanged {
    }

    /** 设备信息已上报服务器 */
    public static class DeviceUpdated {
    }
}
