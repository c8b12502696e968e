/*
 * Note-entry row shown above the carrier-choice and empty-result layouts. It shows a hint text,
 * gives its icon a round grey background and, on save, starts carrier selection for the stored
 * content.
 */
package belmevo.app.ui.track.trackresult.item;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.ui.track.R;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.widget.IconFontTextView;

public class NoteItem {
    public final ObservableField<String> placeholder = new ObservableField<>();


    private TrackResultViewModel host;
    private String noteContent;

    @BindingAdapter("noteIconTint")
    public static void setNoteIconTint(IconFontTextView imageView, NoteItem viewModel) {
        // The background ignores the item and is the same grey circle for every note row.
        Drawable drawable = ResourceUtils.createRoundDrawable(ResourceUtils.getColor2(R.color.gray_200));
        ViewCompat.setBackground(imageView, drawable);
    }


    public NoteItem(TrackResultViewModel host, String noteContent) {
        this.host = host;
        this.noteContent = noteContent;
        placeholder.set(DefaultStrings.noteHint.getValue());
    }


    public void onSaveNote(View view) {
        // TrackResultViewModel passes the tracking number as noteContent, so carrier selection
        // opens for that number with every other number argument 0 and the flag true.
        host.navigator.activity.startCarrierSelect(noteContent, 0, 0, 0, true, 0);
    }
}
