package belmevo.app.uikit.widget;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * A link drawn in the given colour instead of the theme's link colour.
 */
public class ColoredUrlSpan extends URLSpan {
    private final int color;

    public ColoredUrlSpan(String url, int color) {
        super(url);
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(color);
    }
}
