/*
 * Picks one tip message from an error code.
 */
package belmevo.app.ui.track.trackresult.item;

import android.databinding.ObservableField;

import belmevo.app.resource.ResourceUtils;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.globals.keys.EventStrings;
import belmevo.app.globals.keys.TipStrings;

public class ErrorTipsItem {
    public final ObservableField<String> message = new ObservableField<>();

    public ErrorTipsItem(int errorCode) {
        switch (errorCode) {
            // Used when the package state is 0, and shows the state description for state 0.
            case -1003:
                message.set(EventStrings.stateDescription.lookup(ResourceUtils.formatTwoDigits(0)));
                break;
            case -1000:
                // Joins the three tips into a numbered list separated by blank lines.
                message.set("1." + TipStrings.firstTip.getValue() + "\n\n2." + TipStrings.secondTip.getValue() + "\n\n3." + TipStrings.thirdTip.getValue());
                break;
            default:
                // Every other code, including the -1002 from addEmptyItems, gets the no-result
                // tips.
                message.set(DefaultStrings.noResultTips.getValue());
                break;
        }
    }
}
