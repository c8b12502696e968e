package belmevo.app.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import belmevo.app.AppTestSupport;
import belmevo.app.fundamental.context.ComponentHolder;
import belmevo.app.ui.user.di.DependenciesProvider;
import belmevo.app.ui.user.di.UserDependencies;

/** What the user screens' tests read off a screen: its layout binding and the texts it shows. */
public final class UserScreens {
    private UserScreens() {
    }

    /**
     * Points UserDependencies at this test's YQApplication. It keeps the graph of the first
     * application in a static field, right for one process; Robolectric builds a new application
     * for every test but keeps the classes loaded, so each test calls this from a @Before method.
     */
    public static void useTheCurrentApplication() throws ReflectiveOperationException {
        UserDependencies.getInstance();   // the first use loads the class, which takes the graph itself
        Field instance = UserDependencies.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, ((DependenciesProvider) ComponentHolder.getComponent()).getDependencies());
    }

    /** The server's answer code to a log-in with these credentials, sent through the app's AccountRequests. */
    public static int logInCode(String email, String password) throws InterruptedException {
        UserDependencies deps = UserDependencies.getInstance();
        AppTestSupport.ObjectReply reply = new AppTestSupport.ObjectReply();
        deps.getBackendLoader().addRequest(deps.getBackendNotifier().login(email, password, "", reply, reply));
        return reply.get().getCode();
    }

    /** The data binding of the activity's content layout. */
    public static <T extends ViewDataBinding> T binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Every text the views under root show, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** The first view under root showing text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown navigation (up) button of the toolbar, or null. */
    public static View up(android.support.v7.widget.Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof android.widget.ImageButton && child.isShown() && child.getWidth() > 0) {
                return child;
            }
        }
        return null;
    }

    /** Clicks a button (DialogInterface.BUTTON_POSITIVE ...) of the dialog shown under the tag. */
    public static void answer(FragmentActivity activity, String tag, int which) {
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();   // the dialog's show message
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();   // the button's message to its listener
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
