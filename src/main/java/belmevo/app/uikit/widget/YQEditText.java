/*
 * Wraps one text field with a leading icon, a clear button, an optional show/hide-password toggle,
 * an optional resend countdown and underline spacers, and exposes the field's text for two-way
 * data binding. Text flows from the inner field into the inner binding's text variable. The
 * property callback copies that variable into editTextString, and the static binding adapter fires
 * the inverse-binding listener from a watcher on the same field. The isPassword flag is parsed
 * from XML attributes at the end of setup. The focus and text listeners read it each time they
 * run, so it doesn't matter that they are registered before it is read.
 */
package belmevo.app.uikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.BindingAdapter;
import android.databinding.InverseBindingListener;
import android.databinding.InverseBindingMethod;
import android.databinding.InverseBindingMethods;
import android.databinding.Observable;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import belmevo.app.uikit.BR;
import belmevo.app.uikit.R;
import belmevo.app.uikit.databinding.EditTextBinding;

@InverseBindingMethods({
        @InverseBindingMethod(
                type = YQEditText.class,
                attribute = "yq_editText",
                event = "en_editTextStringAttrChanged")
})
public class YQEditText extends FrameLayout {
    // Mirror of the inner binding's text variable, kept in step by the property callback and
    // setEditTextString, and returned by getEditTextString.
    private String editTextString = "";
    // Set from the isPassword attribute. It decides whether the eye icon shows and whether the
    // horizontal spacer beside the clear button may appear.
    private boolean isPassword;
    private EditTextBinding binding;

    public YQEditText(@NonNull Context context) {
        this(context, null);
    }

    public YQEditText(@NonNull final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YQEditText(@NonNull final Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(final Context context, AttributeSet attrs, int defStyleAttr) {
        binding = EditTextBinding.inflate(
                LayoutInflater.from(context), this, true);
        // Attaches the inner field's own text watcher now, ahead of any screen's listener.
        binding.executePendingBindings();
        // Copies each change of the binding's text variable into editTextString. The equality
        // check in setEditTextString stops this from looping when that method calls
        // binding.setText.
        binding.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (i == BR.text) {
                    setEditTextString(binding.getText());
                }
            }
        });

        binding.cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field triggers the text watcher below, which then hides the clear
                // button and the spacer.
                binding.passwordInput.setText("");
            }
        });

        binding.eyeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the exact masked input type. Any other type, such as the
                // no-suggestions type set at startup, counts as unmasked and is switched to
                // masked.
                if (binding.passwordInput.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // A password input type switches a TextView to a monospace typeface, so the
                    // default typeface is restored to keep the font the same in both states.
                    binding.passwordInput.setTypeface(Typeface.DEFAULT);
                    binding.eyeIcon.setTextColor(context.getResources().getColor(R.color.text_color_black_transparent_12));
                } else {
                    binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    binding.eyeIcon.setTextColor(context.getResources().getColor(R.color.text_color_black_transparent_54));
                }
                // Puts the cursor after the last character once the input type has changed.
                binding.passwordInput.setSelection(binding.passwordInput.getText().toString().length());
            }
        });

        binding.passwordInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // With focus, both spacers take the main color and the focus spacer shows. Without
                // focus, they return to the faint color and the focus spacer is removed.
                int color = hasFocus ? R.color.main_color_500
                        : R.color.text_color_black_transparent_12;
                binding.verticalSpacer.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(color)));
                binding.focusVerticalSpacer.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(color)));
                binding.focusVerticalSpacer.setVisibility(hasFocus ? VISIBLE : GONE);
                // Uses the trimmed text, so a field holding only spaces shows no clear button on
                // focus. The text watcher below checks the raw length instead.
                String pwd = binding.passwordInput.getText().toString().trim();
                binding.cancelText.setVisibility(hasFocus && pwd.length() > 0 ? View.VISIBLE : View.GONE);
                binding.horizontalSpacer.setVisibility(hasFocus && pwd.length() > 0 && isPassword ? View.VISIBLE : View.GONE);
            }
        });

        binding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = binding.passwordInput.getText().toString();
                // Shows the clear button whenever any text is present, whatever the focus. The
                // horizontal spacer also needs isPassword.
                binding.cancelText.setVisibility(pwd.length() > 0 ? View.VISIBLE : View.GONE);
                binding.horizontalSpacer.setVisibility(pwd.length() > 0 && isPassword ? View.VISIBLE : View.GONE);
            }
        });

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.YQEditText, defStyleAttr, 0);
        try {
            String iconText = a.getString(R.styleable.YQEditText_edit_text_iconFont);
            String hint = a.getString(R.styleable.YQEditText_hint);
            isPassword = a.getBoolean(R.styleable.YQEditText_isPassword, false);
            boolean enableResend = a.getBoolean(R.styleable.YQEditText_enableResend, false);

            binding.frontIconText.setIconFontText(iconText);
            binding.passwordInput.setHint(hint);
            binding.eyeIcon.setVisibility(isPassword ? VISIBLE : GONE);
            binding.countDownText.setVisibility(enableResend ? VISIBLE : GONE);
        } finally {
            a.recycle();
        }

        // Applied after attribute parsing because it depends on isPassword. Non-password fields
        // also turn off suggestions.
        int inputType = isPassword ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        binding.passwordInput.setInputType(inputType);
        binding.passwordInput.setTypeface(Typeface.DEFAULT);
    }

    public void setHint(String hint) {
        binding.passwordInput.setHint(hint);
    }

    // Called by data binding when a layout sets the listener attribute. The watcher it adds calls
    // onChange after every edit, so data binding reads the yq_editText value back. A null listener
    // adds nothing.
    @BindingAdapter(value = {
            "en_editTextStringAttrChanged"
    })
    public static void setEditTextStringListener(YQEditText editText,
                                                 final InverseBindingListener editTextStrAttrChanged) {
        if (editTextStrAttrChanged != null) {
            editText.addTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    editTextStrAttrChanged.onChange();
                }
            });
        }
    }

    public void setEditTextString(String newStr) {
        // Skips values equal to the current one (TextUtils.equals also treats two nulls as equal),
        // which ends the round trip between binding.setText and the property callback.
        if (!TextUtils.equals(editTextString, newStr)) {
            this.editTextString = newStr;
            binding.setText(editTextString);
        }
    }

    public String getEditTextString() {
        return editTextString;
    }

    public void setVerticalSpacerErrorColor() {
        // Clears focus first because losing focus runs the focus listener, which repaints both
        // spacers in the faint color and hides the focus spacer. Clearing focus after setting the
        // red would undo it.
        binding.passwordInput.clearFocus();
        binding.verticalSpacer.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.red_500)));
        binding.focusVerticalSpacer.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.red_500)));
        binding.focusVerticalSpacer.setVisibility(VISIBLE);
    }

    public EditText getEditText() {
        return binding.passwordInput;
    }

    public YQCountDownTimeTextView getYQCountDownTimeTextView() {
        return binding.countDownText;
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        binding.passwordInput.addTextChangedListener(textWatcher);
    }
}
