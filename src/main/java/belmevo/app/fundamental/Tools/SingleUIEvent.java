/*
 * Observable holder for one value of any type that notifies every registered callback whenever the
 * value is set.
 */
package belmevo.app.fundamental.Tools;

import android.databinding.BaseObservable;

import java.io.Serializable;

/**
 * 使用这个Event来进行界面的事件通信,通信依赖于Observable
 * 继承了Serializable接口,
 * 但是每个子类最好都要Implement serialVersionUID字段,原因是:
 * 如果不这样做，这个类的结构变化会导致serialVersionUID的变化
 */
public class SingleUIEvent<T> extends BaseObservable implements Serializable {
    static final long serialVersionUID = 1L;
    private T mValue;

    /**
     * 如果没有的话就返回null
     * @return
     */
    public T getValue(){
        // Null until setValue is first called.
        return mValue;
    }
    
    public void setValue(T value){
        this.mValue =value;
        // Notifies even when the same value is set again, since no equality check is made.
        notifyChange();
    }
}
