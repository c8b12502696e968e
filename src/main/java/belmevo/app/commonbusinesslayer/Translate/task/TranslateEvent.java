/*
 * Immutable value posted on each translation state change. Status, track number and error message
 * are fixed at construction and only read back; track number and message may be null, as nothing
 * checks them.
 */
package belmevo.app.commonbusinesslayer.Translate.task;

/**
 * 通过EventBus发出的翻译状态: 0开始, 1完成但仍有其他翻译, 2全部完成, -1失败, -2取消
 */
public class TranslateEvent {
    private final int status;
    private final String trackNo;
    private final String errorMessage;

    public TranslateEvent(int status, String trackNo, String errorMessage) {
        this.status = status;
        this.trackNo = trackNo;
        this.errorMessage = errorMessage;
    }

    public int getStatus() {
        return status;
    }

    public String getTrackNo() {
        return trackNo;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
