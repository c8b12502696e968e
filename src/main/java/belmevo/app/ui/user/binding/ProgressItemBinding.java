/*
 * Declares a progress row binding that has no view references of its own. It holds bindable
 * caption, title, progress and max values, with abstract setters that a subclass implements to
 * push them into its views.
 */
package belmevo.app.ui.user.binding;

import android.databinding.Bindable;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ProgressItemBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected String captionText;
    @Bindable
    protected int progress;
    @Bindable
    protected int max;
    @Bindable
    protected String title;

    protected ProgressItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setCaption(@Nullable String captionText);
    public abstract void setTitle(@Nullable String title);
    public abstract void setProgress(int Progress);
    public abstract void setMax(int max);

}
