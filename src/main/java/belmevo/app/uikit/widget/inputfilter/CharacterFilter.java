/*
 * Input filter base that removes characters rejected by isAllowed from inserted text. Every
 * rejected character is reported through onCharSkipped, including those already in the field
 * before and after the edited range, with the reports wrapped by beginFilter and endFilter.
 * Subclasses define isAllowed and may override the hooks to collect the reports.
 */
package belmevo.app.uikit.widget.inputfilter;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public  abstract class CharacterFilter implements InputFilter {
    /**
     * The only constructor sets this to false, so rejected inserted characters are always removed.
     */
    private final boolean keepInvalid;

    public CharacterFilter() {
        this.keepInvalid = false;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        beginFilter();

        // position of the current character inside out
        int outIndex = 0;

        // report disallowed characters before dstart
        for (int i = 0; i < dstart; i++) {
            char ch = dest.charAt(i);
            if (!isAllowed(ch)) {
                onCharSkipped(ch);
            }
        }

        // Stays null while every inserted character is allowed. Returning null tells the framework
        // to keep the inserted text unchanged.
        SpannableStringBuilder out = null;
        for (int i = start; i < end; i++) {
            char ch = source.charAt(i);
            if (isAllowed(ch)) {
                outIndex++;
            } else {
                if (keepInvalid) {
                    outIndex++;
                } else {
                    if (out == null) {
                        out = new SpannableStringBuilder(source, start, end);
                        // outIndex then equals the number of kept characters before i, and a
                        // deletion leaves it in place. Example: inserting "a#b" deletes "#" at
                        // index 1 and returns "ab".
                        outIndex = i - start;
                    }
                    out.delete(outIndex, outIndex + 1);
                }

                onCharSkipped(ch);
            }
        }

        // report disallowed characters after dend
        for (int i = dend; i < dest.length(); i++) {
            char ch = dest.charAt(i);
            if (!isAllowed(ch)) {
                onCharSkipped(ch);
            }
        }

        endFilter();

        return out;
    }

    public void beginFilter() {

    }

    public abstract boolean isAllowed(char ch);

    public void onCharSkipped(char ch) {

    }

    public void endFilter() {

    }
}
