/*
 * Checked exception carrying a numeric error code next to its message, read through getCode.
 */
package belmevo.app.backend.common;

/**
 * 返回错误码的异常。
 *
 */
public class ErrorCodeException extends Exception {
    private final int code;

    public ErrorCodeException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.code = errorCode;
    }

    public int getCode() {
        return code;
    }
}
