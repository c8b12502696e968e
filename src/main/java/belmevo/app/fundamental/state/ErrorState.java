/*
 * Immutable load status with an optional exception: LOADING and SUCCESS are shared constants, and
 * fromError creates a new instance with status 2 for each failure.
 */
package belmevo.app.fundamental.state;

/**
 * 列表加载状态: 0 loading, 1 finished (nothing more to load), 2 failed with an exception.
 */
public class ErrorState {
    public static final ErrorState LOADING = new ErrorState(0, null);
    public static final ErrorState SUCCESS = new ErrorState(1, null);

    private final int status;
    private final Exception exception;

    private ErrorState(int status, Exception exception) {
        this.status = status;
        this.exception = exception;
    }

    public static ErrorState fromError(Exception exception) {
        return new ErrorState(2, exception);
    }

    public int getStatus() {
        return status;
    }

    /**
     * getState and getCode return the same value as getStatus, so 0, 1 or 2 from the three ways an
     * instance can be made.
     */
    public int getState() {
        return getStatus();
    }

    public int getCode() {
        return getStatus();
    }

    public Exception getException() {
        return exception;
    }
}
