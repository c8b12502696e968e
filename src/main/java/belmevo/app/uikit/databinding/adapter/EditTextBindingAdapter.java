package belmevo.app.uikit.databinding.adapter;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Two-way text binding for edit fields.
 */
public class EditTextBindingAdapter {

    /**
     * The text as typed, never null.
     */
    public static String getTextValue(TextView view) {
        CharSequence text = view.getText();
        return text == null ? "" : text.toString();
    }

    /**
     * Sets the text only when it differs, so the user's typing and cursor are left alone when the
     * model echoes the same value back. The cursor is put at the end of new text.
     */
    public static void setTextIfChanged(TextView view, CharSequence text) {
        if (TextUtils.equals(view.getText(), text == null ? "" : text)) {
            return;
        }
        view.setText(text);
        if (view instanceof EditText) {
            ((EditText) view).setSelection(view.getText().length());
        }
    }
}
