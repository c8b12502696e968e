/*
 * Compound view for entering a verification code next to its image. It inflates its own binding,
 * keeps the entered text in verificationString and exposes that value to two-way data binding.
 * Values flow in through setVerificationString, which pushes them into the binding, and flow out
 * through the binding's text callback and a text watcher that fires the inverse-binding listener.
 * Click listeners set on the view are also set on the image and its refresh layout.
 */
package belmevo.app.ui.base.widget;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.InverseBindingListener;
import android.databinding.InverseBindingMethod;
import android.databinding.InverseBindingMethods;
import android.databinding.Observable;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.ui.user.BR;
import belmevo.app.ui.user.binding.VerificationViewBinding;

/**
 * 验证码的布局
 */
@InverseBindingMethods({
        // With no event or method named, data binding pairs this attribute with
        // getVerificationString and the verificationStringAttrChanged adapter below.
        @InverseBindingMethod(type = VerificationView.class, attribute = "verificationString")
})
public class VerificationView extends FrameLayout {

    //主要的
    private VerificationViewBinding binding;
    //验证字段
    private String verificationString = "";

    public VerificationView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each of the three constructors ends in initView, so the binding exists before any setter
        // or listener method can use it.
        initView(context, attrs, defStyleAttr);
    }

    public VerificationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public VerificationView(@NonNull Context context) {
        super(context);
        initView(context, null, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = VerificationViewBinding.inflate(inflater, this, true);
        // Attaches the field's own listener now, ahead of any screen's listener.
        binding.executePendingBindings();

        binding.editText.setHint(AppStrings.verificationHint.getValue());
        // Only changes to the binding's text property are copied into verificationString; other
        // property ids are ignored.
        binding.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                //屏蔽其他
                if (propertyId == BR.text) {
                    setVerificationString(binding.getText());
                }
            }
        });
    }

    //获取比对属性
    public String getVerificationString() {
        return verificationString;
    }

    // The equality check ends the loop between setter and callback: typing 12 after 1 sets the
    // field and binding to 12, the callback fires again with 12, and the now equal value stops
    // there.
    public void setVerificationString(String message) {
        if (!TextUtils.equals(verificationString, message)) {
            verificationString = message;
            binding.setText(verificationString);
            // Pushes the new text into the edit field at once rather than on the next frame.
            binding.executePendingBindings();
        }
    }


    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        // The same listener goes to the image and its refresh layout so a tap on either one
        // reaches the caller.
        binding.ivVerification.setOnClickListener(l);
        binding.refreshLayout.setOnClickListener(l);
    }

    @BindingAdapter("verificationStringAttrChanged")
    public static void setVerificationStringListener(VerificationView verificationView, final InverseBindingListener listener) {
        if (listener != null) {
            verificationView.binding.editText.addTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    listener.onChange();
                }
            });
        }
    }

    // Replaces the picture shown beside the input field.
    public void setImageDrawable(Drawable drawable) {
        binding.ivVerification.setImageDrawable(drawable);
    }
}
