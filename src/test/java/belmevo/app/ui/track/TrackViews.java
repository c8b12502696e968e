package belmevo.app.ui.track;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.function.Predicate;

import belmevo.app.AppTestSupport;

/** Finding views on a screen of the track tests, as a user would spot them. */
final class TrackViews {
    private TrackViews() {
    }

    /** The first view of the type under root (root included) that matches, or null. */
    static <T extends View> T find(View root, Class<T> type, Predicate<T> match) {
        return AppTestSupport.find(root, type, match);
    }

    /** The first text view (not an edit field) showing exactly this text, or null. */
    static TextView text(View root, String text) {
        return find(root, TextView.class, v -> !(v instanceof EditText) && text.contentEquals(v.getText()));
    }
}
