package belmevo.app.ui.user.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of the message detail screen: the toolbar shows the view model title and the list holds
 * the parts of the message (title, time, divider, body). Its layout has the help screen's views.
 */
public class ActivityMessageDetailMainBinding extends ActivityHelpBinding {

    public ActivityMessageDetailMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
