package belmevo.app.ui.user.generated.callback;

/**
 * Generated-style click callback: forwards a view click to the binding with the source id it was
 * made with, so one binding can tell its listeners apart.
 */
public final class ClickListenerBridge implements android.view.View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public ClickListenerBridge(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void onClick(int sourceId, android.view.View callbackArg_0);
    }
}
