/*
 * Summary card for a tracked package. It turns both carrier names, both country names and the two
 * carrier state codes into text and colour fields. Its click handlers log the carrier ids or pass
 * them to the website dialog, the help page and carrier selection.
 */
package belmevo.app.ui.track.trackresult.item;

import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.resource.ResourceUtils;
import belmevo.app.ui.base.dialog.JumpCarrierWebSiteTipsDialog;
import belmevo.app.ui.track.di.TrackDependencies;

public class TrackInfoItem {
    public final ObservableField<String> statusText = new ObservableField<>();
    public final ObservableField<String> dateText = new ObservableField<>();
    public final ObservableField<String> locationText = new ObservableField<>();
    public final ObservableField<String> timeText = new ObservableField<>();
    public final ObservableField<String> descText = new ObservableField<>();
    public final ObservableField<Integer> colorValue = new ObservableField<>();
    public final ObservableField<String> trackNumberText = new ObservableField<>();
    public final ObservableField<Integer> iconValue = new ObservableField<>();

    public TrackResultViewModel viewModel;

    private String trackNo;

    public int fromCode;
    public int toCode;
    public int stateCode;
    public int subStateCode;

    public TrackInfoItem(TrackResultViewModel viewModel, String trackNo, int from, int to, int startDate, int endDate, int stateCode, int subStateCode) {
        this.viewModel = viewModel;
        this.trackNo = trackNo;
        this.fromCode = from;
        this.toCode = to;
        this.stateCode = stateCode;
        this.subStateCode = subStateCode;
        // Whatever the field names suggest, statusText and locationText get the first and second
        // carrier names, and dateText and timeText get the names of the countries passed as
        // startDate and endDate.
        statusText.set(TrackDependencies.getInstance().getNavigator().getCarrierName(from));
        dateText.set(TrackDependencies.getInstance().getNavigator().getCountryName(startDate));
        locationText.set(TrackDependencies.getInstance().getNavigator().getCarrierName(to));
        timeText.set(TrackDependencies.getInstance().getNavigator().getCountryName(endDate));
        // codes from 20 upwards are shown with the key ten lower
        int stateId = stateCode;
        // Example: state 30 becomes 20 and 25 becomes 15, while 19 stays 19.
        if (stateId >= 20) {
            stateId -= 10;
        }

        String stateString = ResourceUtils.formatTwoDigitsCode(stateId);
        descText.set(ResourceUtils.prefixA0(stateString));
        // The text and the colour share one formatted key, so they refer to the same state.
        colorValue.set(ResourceUtils.parseColorFromKey(stateString));

        int subStateId = subStateCode;

        if (subStateId >= 20) {
            subStateId -= 10;
        }
        // The second carrier's state gets the same shift and fills trackNumberText and iconValue.
        stateString = ResourceUtils.formatTwoDigitsCode(subStateId);
        trackNumberText.set(ResourceUtils.prefixA0(stateString));
        iconValue.set(ResourceUtils.parseColorFromKey(stateString));
    }

    public void onOpenWebsite(View view, int id, int code) {
        // The event value is 1 when the navigator has a website for the carrier and 0 otherwise.
        Analytics2.logEventValue("结果页-访问官网", "IS"+ResourceUtils.formatTwoDigitsCode(code), TextUtils.isEmpty(TrackDependencies.getInstance().getNavigator().getWebsite(id)) ? 0L : 1L);
        JumpCarrierWebSiteTipsDialog.launch(viewModel.navigator.activity, id);
    }


    public void onCallCarrier(View view, int carrierId) {
        viewModel.navigator.activity.openHelpPage(false, carrierId);
    }

    public void onFeedback(View view, int id) {
        // Ids above 100000 pass 1 as the second argument and other ids pass 0; the boolean says
        // whether the feedback concerns the first carrier.
        viewModel.navigator.activity.startCarrierSelect(trackNo, id > 100000 ? 1 : 0, fromCode, toCode, id == fromCode, 1);
    }
}
