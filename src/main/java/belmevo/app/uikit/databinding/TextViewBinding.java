/*
 * Abstract binding base for a layout with one TextView, kept as a final public field from the
 * constructor, plus a bindable text value that TextViewBindingImpl writes to it.
 */
package belmevo.app.uikit.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class TextViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    @Bindable
    protected String text;

    protected TextViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
