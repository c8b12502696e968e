/*
 * Keeps two texts apart: the Volley message passed to super, and the server's hint, returned as
 * given by getErrorMessage(), null included.
 */
package belmevo.app.commonbusinesslayer.Translate.core;

import com.android.volley.VolleyError;

/**
 * 翻译服务返回的错误,带有服务器给出的提示信息
 */
public class TranslateError extends VolleyError {
    private final String errorMessage;

    public TranslateError(String message, String errorMessage) {
        super(message);
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
