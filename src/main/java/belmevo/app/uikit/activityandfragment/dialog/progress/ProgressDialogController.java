/*
 * Shows or hides a modal ProgressDialogFragment based on the current values of a list of
 * ObservableFields. A lifecycle observer on the fragment, or on the activity when no fragment is
 * given, attaches propertyCallback to every field on resume and removes it on pause. Changes are
 * therefore followed only while the owner is resumed. Each change and each resume runs
 * updateProgress, which reads all field values and asks shouldShow whether the dialog should be
 * visible. Showing and dismissing go through the shared FragmentDialogHelper under one tag built
 * from the fragment and the request code.
 */
package belmevo.app.uikit.activityandfragment.dialog.progress;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.uikit.di.UiKitConfig;
import belmevo.app.uikit.utils.fragment.FragmentDialogHelper;
import belmevo.app.uikit.utils.fragment.FragmentTags;

/**
 * 显示记载数据的进度条，收到监听后会判断当前是否需要显示
 */
public class ProgressDialogController {
    private final AppCompatActivity activity;
    private final List<ObservableField> fields;
    private final boolean cancelable;
    private final FragmentDialogHelper dialogManager;
    /**
     * Fixed for the controller's lifetime, so every showDialog and hideDialog call addresses the
     * same dialog.
     */
    private final String tag;

    public ProgressDialogController(AppCompatActivity activity, @Nullable Fragment fragment, List<ObservableField> fields, int requestCode, boolean cancelable) {
        this.activity = activity;
        this.fields = fields;
        this.cancelable = cancelable;
        dialogManager = UiKitConfig.instance.getHelper();
        // "" + requestCode makes the int the last part of the tag, which
        // YQDialogFragment.sendResult later parses back with Integer.parseInt.
        tag = FragmentTags.buildTag(fragment, "" + requestCode);
        (fragment == null ? activity.getLifecycle() : fragment.getLifecycle())
                .addObserver(new GenericLifecycleObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        // Calling updateProgress right after attaching reflects any field changes
                        // made while paused, without waiting for the next change.
                        if (event == Lifecycle.Event.ON_RESUME) {
                            for (ObservableField field : ProgressDialogController.this.fields) {
                                field.addOnPropertyChangedCallback(propertyCallback);
                            }
                            updateProgress();
                        } else if (event == Lifecycle.Event.ON_PAUSE) {
                            // Detaching on pause stops field changes from showing or hiding the
                            // dialog while the owner is not resumed.
                            for (ObservableField field : ProgressDialogController.this.fields) {
                                field.removeOnPropertyChangedCallback(propertyCallback);
                            }
                        }
                    }
                });
    }

    public ProgressDialogController(AppCompatActivity activity, List<ObservableField> fields, int requestCode, boolean cancelable) {
        this(activity, null, fields, requestCode, cancelable);
    }

    /**
     * Field initializers run before the constructor body, so this callback is already set if the
     * lifecycle observer is called during addObserver.
     */
    private final Observable.OnPropertyChangedCallback propertyCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateProgress();
        }
    };

    private void updateProgress() {
        // FunctionalUtils.map gathers each field's current value, and shouldShow decides from that
        // list.
        if (shouldShow(
                FunctionalUtils.map(fields, new FunctionalUtils.Mapper<ObservableField, Object>() {
                    @Override
                    public Object apply(ObservableField value) {
                        return value.get();
                    }
                }))
                ) {

            showDialog();
        } else {
            hideDialog();
        }
    }

    /**
     * Only the first non-null value decides: a Boolean gives its own value, and any other object
     * counts as loading. For example, [null, false, "x"] gives false, [null, "x"] gives true, and
     * an empty or all-null list gives false.
     */
    private boolean shouldShow(@NonNull List<Object> list) {
        for (Object value : list) {
            if (value != null) {
                if (value instanceof Boolean) {
                    return (Boolean) value;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    private void showDialog() {
        Bundle arguments = new Bundle();
        arguments.putBoolean("CANCELABLE", cancelable);
        // updateProgress calls this on every change while shouldShow is true, each time with the
        // same tag and a fresh arguments bundle.
        dialogManager.showDialog(activity, ProgressDialogFragment.class, arguments, tag);
    }

    private void hideDialog() {
        dialogManager.dismissDialog(activity, tag);
    }
}
