/*
 * Defines four shared KeyListener constants on NumberKeyListener that differ only in the input
 * type they report to the keyboard. Each offers the same characters (digits, both letter cases and
 * the line break). Each also replaces the base filter with InputFilter.AllCaps, so lower-case
 * letters end up upper case.
 */
package belmevo.app.ui.track.trackinput.keylistener;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;

/**
 * Key listeners that accept digits, latin letters and line breaks and turn the input into upper case.
 */
public class KeyListeners {
    /**
     * Multi-line text input that also asks the keyboard to capitalize characters.
     */
    public final static KeyListener ALPHANUMERIC_CAPS_1 = new NumberKeyListener() {
        @Override
        protected char[] getAcceptedChars() {
            // A new array is built on every call. Lower-case letters are listed so those keys are
            // taken; filter then raises them to upper case.
            return ("0123456789" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "abcdefghijklmnopqrstuvwxyz" + "\n").toCharArray();
        }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // A fresh AllCaps filter is created per call and its result is returned. AllCaps gives
        // back the upper-cased span, or null to keep the source unchanged.
        return new InputFilter.AllCaps().filter(source, start, end, dest, dstart, dend);
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
    }
};
    /**
     * Same characters and filter as the first constant, but it reports the number class together
     * with the multi-line flag.
     */
    public final static KeyListener ALPHANUMERIC_CAPS_2 = new NumberKeyListener() {
        @Override
        protected char[] getAcceptedChars() {
            return ("0123456789" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "abcdefghijklmnopqrstuvwxyz" + "\n").toCharArray();
        }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        return new InputFilter.AllCaps().filter(source, start, end, dest, dstart, dend);
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_NUMBER;
    }
};

    /**
     * Single-line text variant: the first constant without the multi-line flag.
     */
    public final static KeyListener ALPHANUMERIC_CAPS_3 = new NumberKeyListener() {
        @Override
        protected char[] getAcceptedChars() {
            return ("0123456789" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "abcdefghijklmnopqrstuvwxyz" + "\n").toCharArray();
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            return new InputFilter.AllCaps().filter(source, start, end, dest, dstart, dend);
        }

        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
        }
    };
    /**
     * Number class with no flags: the second constant without the multi-line flag.
     */
    public final static KeyListener ALPHANUMERIC_CAPS_4 = new NumberKeyListener() {
        @Override
        protected char[] getAcceptedChars() {
            return ("0123456789" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "abcdefghijklmnopqrstuvwxyz" + "\n").toCharArray();
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            return new InputFilter.AllCaps().filter(source, start, end, dest, dstart, dend);
        }

        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_NUMBER;
        }
    };
}
