/*
 * Bundles the activity and the optional fragment that a navigation acts on, plus the dialog helper
 * from UiKitConfig, so that fragment classes can be shown as dialogs.
 */
package belmevo.app.uikit.utils.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import belmevo.app.uikit.di.UiKitConfig;
import belmevo.app.uikit.utils.fragment.FragmentDialogHelper;
import belmevo.app.uikit.utils.fragment.FragmentTags;

public class NavigationHost {
    public final AppCompatActivity activity;
    public final Fragment fragment;
    public final FragmentDialogHelper navigator = UiKitConfig.instance.getHelper();

    NavigationHost(AppCompatActivity host, Fragment fragment) {
        this.activity = host;
        this.fragment = fragment;
    }

    public void navigateToFragment(Class<? extends Fragment> fragmentCls, Bundle args, String tag) {
        // The tag combines the owning fragment with the caller's tag. The fragment is null when
        // the handler was built without one.
        String fragmentTag = FragmentTags.buildTag(fragment, tag);
        navigator.showDialog(activity, fragmentCls, args, fragmentTag);
    }
}
