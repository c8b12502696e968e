/*
 * Defines the abstract binding for the edit-text layout. It holds nine view references, which a
 * subclass constructor hands in, and one bindable text value. A subclass stores the value in
 * setText and pushes it into the views during its binding pass. getText reads the stored field
 * directly, so it returns the last value set, not necessarily what the input shows, unless a
 * subclass writes edits back.
 */
package belmevo.app.uikit.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import belmevo.app.uikit.widget.IconFontTextView;
import belmevo.app.uikit.widget.YQCountDownTimeTextView;

public abstract class EditTextBinding extends ViewDataBinding  {

    @NonNull
    public final AppCompatEditText passwordInput;
    @NonNull
    public final View focusVerticalSpacer;
    @NonNull
    public final View horizontalSpacer;
    @NonNull
    public final LinearLayout pwdLayout;
    @NonNull
    public final IconFontTextView cancelText;
    @NonNull
    public final IconFontTextView eyeIcon;
    @NonNull
    public final IconFontTextView frontIconText;
    @NonNull
    public final View verticalSpacer;
    @NonNull
    public final YQCountDownTimeTextView countDownText;
    /**
     * Shared with subclasses, which assign it in setText before requesting a rebind.
     */
    @Bindable
    protected String text;

    protected EditTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatEditText passwordInput
        , View focusVerticalSpacer
        , View horizontalSpacer
        , LinearLayout pwdLayout
        , IconFontTextView cancelText
        , IconFontTextView eyeIcon
        , IconFontTextView frontIconText
        , View verticalSpacer
        , YQCountDownTimeTextView countDownText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.passwordInput = passwordInput;
        this.focusVerticalSpacer = focusVerticalSpacer;
        this.horizontalSpacer = horizontalSpacer;
        this.pwdLayout = pwdLayout;
        this.cancelText = cancelText;
        this.eyeIcon = eyeIcon;
        this.frontIconText = frontIconText;
        this.verticalSpacer = verticalSpacer;
        this.countDownText = countDownText;
    }
    /**
     * In PasswordEditTextBinding this stores the value, marks it dirty and schedules a rebind, so
     * the input updates on the next binding pass rather than during this call.
     */
    public abstract void setText(@Nullable String text);
    @Nullable
    public String getText() {
        return text;
    }

    @NonNull
    public static EditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default binding component registered through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A null root with attachToRoot false yields an unattached view; with a root and true, the
        // inflated view is added to that parent.
        return (EditTextBinding)DataBindingUtil.inflate(inflater, belmevo.app.uikit.R.layout.yq_edit_text, root, attachToRoot, bindingComponent);
    }

}
