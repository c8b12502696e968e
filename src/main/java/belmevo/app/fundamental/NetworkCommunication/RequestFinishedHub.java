package belmevo.app.fundamental.NetworkCommunication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 请求完毕的枢纽: every request queue of the app is attached here, and each listener hears about
 * every request that finishes on any of them.
 */
public class RequestFinishedHub {
    private final List<RequestQueue.RequestFinishedListener> listeners = new CopyOnWriteArrayList<>();

    private final RequestQueue.RequestFinishedListener dispatcher = new RequestQueue.RequestFinishedListener() {
        @Override
        public void onRequestFinished(Request request) {
            // A listener may remove itself (or add others) while being told.
            for (RequestQueue.RequestFinishedListener listener : listeners) {
                listener.onRequestFinished(request);
            }
        }
    };

    public void attach(RequestQueue queue) {
        queue.addRequestFinishedListener(dispatcher);
    }

    public void addListener(RequestQueue.RequestFinishedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(RequestQueue.RequestFinishedListener listener) {
        listeners.remove(listener);
    }
}
