/*
 * Its only state is the fixed message "total timeout"; it carries no network response.
 */
package belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core;

import com.android.volley.VolleyError;

/**
 * 查询超过总超时时间时的错误,BackendTrackErrorMapper将其映射为-995
 */
public class BackendTrackTimeoutError extends VolleyError {
    public BackendTrackTimeoutError() {
        super("total timeout");
    }
}
