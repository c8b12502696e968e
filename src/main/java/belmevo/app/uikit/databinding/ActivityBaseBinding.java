/*
 * Typed binding for the activity_base layout. It exposes two view stubs, one for a toolbar and one
 * for a bottom area, that callers inflate on demand. The static inflate methods build the binding
 * with either the default or a given binding component and never attach the root to a parent.
 */
package belmevo.app.uikit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import belmevo.app.uikit.R;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class ActivityBaseBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy toolbarStub;

  @NonNull
  public final ViewStubProxy bottomStub;

  // The stubs are passed in by the concrete binding and stored once, so both fields are final.
  protected ActivityBaseBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ViewStubProxy toolbarStub, ViewStubProxy bottomStub) {
    super(bindingComponent, root, localFieldCount);
    this.toolbarStub = toolbarStub;
    this.bottomStub = bottomStub;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable DataBindingComponent bindingComponent) {

    // A null parent with attachToParent false leaves the root detached; the caller must add it to
    // the screen, for example through setContentView.
    return (ActivityBaseBinding)DataBindingUtil.inflate(inflater, R.layout.activity_base, null, false, bindingComponent);
  }
}
