/*
 * Gives callers a typed handle on the progress_item layout. inflate goes through DataBindingUtil,
 * which builds the concrete binding, and the spinner is exposed as a final field that the
 * constructor sets once.
 */
package belmevo.app.uikit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import belmevo.app.uikit.R;

/**
 * Binding for progress_item, an indeterminate progress spinner used as a list row and as the
 * progress dialog's content.
 */
public abstract class ProgressItemBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;

    protected ProgressItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ProgressBar progressBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
    }

    @NonNull
    public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout resource id picks which binding is built. root only supplies layout params
        // unless attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.progress_item, root, attachToRoot);
    }
}
