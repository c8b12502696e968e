package belmevo.app.uikit.databinding.adapter;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Binding adapters for text views showing icon-font glyphs.
 */
public class TextViewBindingAdapter2 {

    /**
     * Shows the glyph whose hex code is given, e.g. "f00e". Null or empty clears the text.
     */
    public static void setFontText(TextView view, String hexCode) {
        if (TextUtils.isEmpty(hexCode)) {
            view.setText(null);
        } else {
            view.setText(String.valueOf((char) Integer.parseInt(hexCode, 16)));
        }
    }

    public static void setMaxLines(TextView view, int maxLines) {
        view.setMaxLines(maxLines);
    }
}
