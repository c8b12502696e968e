/*
 * Extends the single-value observable so that a value set while nobody is listening is delivered
 * once to the next listener that subscribes. Each registered callback is wrapped so that any
 * delivery marks the current value consumed. The wrapper map lets removal find the object actually
 * registered with the base observable.
 */
package belmevo.app.fundamental.Tools;

import android.databinding.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用这个Event来进行UI界面的事件通信,保证每一条消息只被处理一次
 * @param <T>
 */
public class ConsumeEvent<T> extends SingleUIEvent<T> {
    /**
     * True means nothing is pending; it starts true so a fresh event replays nothing to new
     * listeners.
     */
    private boolean isConsume=true;

    private final Map<OnPropertyChangedCallback, OnPropertyChangedCallback> wrappers = new HashMap<>();

    @Override
    public void setValue(T value){
        isConsume=false;
        super.setValue(value);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        OnPropertyChangedCallback wrapper = new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Any callback firing marks the value consumed, so it is replayed at most once.
                isConsume=true;
                callback.onPropertyChanged(observable,i);
            }
        };
        wrappers.put(callback, wrapper);
        super.addOnPropertyChangedCallback(wrapper);
        // Example: setValue("a") with no listener leaves isConsume false; the first callback added
        // then receives it through notifyChange, and a callback added later gets no replay.
        // notifyChange reaches every registered callback, not only the new one.
        if(!isConsume) notifyChange();
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        OnPropertyChangedCallback wrapper = wrappers.remove(callback);
        // Falls back to the callback itself when it was never wrapped here.
        super.removeOnPropertyChangedCallback(wrapper != null ? wrapper : callback);
    }
}
