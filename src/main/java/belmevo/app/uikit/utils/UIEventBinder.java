/*
 * Base class that listens to a SingleUIEvent and calls onEvent with the event's value for as long
 * as its activity is alive. The activity is held only through a WeakReference, so the binder does
 * not keep a finished screen in memory. The first time the event fires after the activity is gone
 * or finishing, the callback unregisters itself and does nothing. Subclasses only implement
 * onEvent. The event can be given in the constructor or later through setEvent.
 */
package belmevo.app.uikit.utils;

import android.databinding.Observable;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import java.lang.ref.WeakReference;

import belmevo.app.fundamental.Tools.SingleUIEvent;

/**
 * 界面UI事件监听器,该监听器持有回调界面的弱引用,如果持有界面finished true不再监听回调
 */

public abstract class UIEventBinder<T> {
    /**
     * 回调界面的弱引用
     */
    private final WeakReference<AppCompatActivity> activityRef;

    /**
     * 绑定UI事件,使用SingleUIEvent来回调
     * @param activity 回调的界面
     * @param event 用来监听的UI事件
     */
    UIEventBinder(AppCompatActivity activity,@Nullable SingleUIEvent<T> event) {
        // Only this weak reference points at the activity; the callback reads it again on every
        // change.
        this.activityRef = new WeakReference<AppCompatActivity>(activity);
        if (event != null) {
            // The callback field is initialized before the constructor body runs, so it is already
            // set when it is registered here.
            event.addOnPropertyChangedCallback(callback);
            this.event = event;
        }
    }

    /**
     * 绑定UI事件,使用SingleUIEvent来回调
     * 可以延迟设置SingleUIEvent
     * @param activity 回调的界面
     */
    public UIEventBinder(AppCompatActivity activity) {
        this(activity,null);
    }

    /**
     * 包含的UI事件,所有的事件发生都基于该事件
     */
    private SingleUIEvent<T> event;

    /**
     * 负责回调的内容
     * @param activity 回调的界面
     * @param t 回调的参数
     */
    protected abstract void onEvent(AppCompatActivity activity,T t);

    /**
     * 事件回调的实现,判断界面是否还存在,界面存在触发onEvent回调
     */
    private final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            AppCompatActivity activity = activityRef.get();
            // The check runs only when the event fires, so a binder for a dead activity stays
            // registered until the next change.
            if (activity == null || activity.isFinishing()) {
                sender.removeOnPropertyChangedCallback(callback);
            } else {
                //noinspection unchecked
                T t = (T) ((SingleUIEvent) sender).getValue();

                onEvent(activity, t);

            }
        }
    };


    public void setEvent(SingleUIEvent<T> event) {
        // Passing the event that is already bound does nothing, which avoids registering the same
        // callback twice. Otherwise the old registration is removed first, so only one event
        // drives this binder at a time.
        if (this.event == event) {
            return;
        }
        if (this.event != null) {
            this.event.removeOnPropertyChangedCallback(callback);
        }
        this.event = event;
        this.event.addOnPropertyChangedCallback(callback);
    }

}
