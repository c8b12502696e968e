/*
 * Status line whose text and colour depend on an error code. TrackResultViewModel passes -1002 for
 * an empty result, -1001 for several matching carriers and -1000 for the retry panel.
 */
package belmevo.app.ui.track.trackresult.item;

import android.databinding.ObservableField;

import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.StatusStrings;
import belmevo.app.globals.keys.TipStrings;
import belmevo.app.ui.track.R;
import belmevo.app.uikit.utils.ResourceUtils;

public class StatusItem {
    public final ObservableField<String> text = new ObservableField<>();
    public final ObservableField<Integer> color = new ObservableField<>();

    public StatusItem(int errorCode) {
        // Any code other than these three leaves both text and color null.
        switch (errorCode) {
            case -1002:
                text.set(StatusStrings.stateLabel.lookup("00"));
                color.set(ResourceUtils.getColor2(R.color.text_color_black_transparent_54));
                break;
            case -1001:
                text.set(DefaultStrings.multiCarrierStatus.getValue());
                // Only the multi-carrier status is red; the other two use the translucent black
                // text colour.
                color.set(ResourceUtils.getColor2(R.color.red_500));
                break;
            case -1000:
                text.set(TipStrings.failureStatus.getValue());
                color.set(ResourceUtils.getColor2(R.color.text_color_black_transparent_54));
                break;
        }
    }
}
