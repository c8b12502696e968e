package belmevo.app.ui.track.trackinput.keylistener;

import android.text.method.KeyListener;

/**
 * The key listeners of the input page: the batch editor (name) is multi-line, the single editor
 * (note) one line; each with a letter or a digit keyboard.
 */
public class TrackKeyListeners {
    public static final KeyListener nameLetterListener = KeyListeners.ALPHANUMERIC_CAPS_1;
    public static final KeyListener nameDigitListener = KeyListeners.ALPHANUMERIC_CAPS_2;
    public static final KeyListener noteLetterListener = KeyListeners.ALPHANUMERIC_CAPS_3;
    public static final KeyListener noteDigitListener = KeyListeners.ALPHANUMERIC_CAPS_4;
}
