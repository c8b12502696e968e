/*
 * Row model for one tracking event. It shows the event's location as key and its time as detail;
 * applyFieldValues in TrackResultViewModel fills value later. Its binding adapters choose the
 * timeline icon, the text weight and the bottom margin.
 */
package belmevo.app.ui.track.trackresult.item;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import belmevo.app.commonbusinesslayer.BackendTrackServiceProxy.core.model.TrackResultModel;
import belmevo.app.ui.track.R;
import belmevo.app.uikit.utils.ResourceUtils;

public class TrackEventItem {
    public final ObservableField<Integer> textColor = new ObservableField<>();

    public final ObservableField<String> key = new ObservableField<>();
    public final ObservableField<String> detail = new ObservableField<>();

    public final ObservableField<String> value = new ObservableField<>();

    /**
     * isFirst is true only for the first event across both lists, while index and count are
     * counted within each list.
     */
    public boolean isFirst;
    public boolean isLast;

    public int index;
    public int count;

    @BindingAdapter("eventIcon")
    public static void setEventIcon(ImageView imageView, TrackEventItem item) {
        // Example: 3 destination and 2 origin events get first_event_icon, other, last, then
        // other, last. A lone event that is also first overall gets first.
        if (item.isFirst) {
            if (item.count == 1) {
                imageView.setImageDrawable(ResourceUtils.getDrawable2(R.drawable.first));
            } else {
                imageView.setImageDrawable(ResourceUtils.getDrawable2(R.drawable.first_event_icon));
            }
        } else if (item.index == item.count - 1) {
            imageView.setImageDrawable(ResourceUtils.getDrawable2(R.drawable.last));
        } else {
            imageView.setImageDrawable(ResourceUtils.getDrawable2(R.drawable.other_event_icon));
        }
    }

    @BindingAdapter("textStyle")
    public static void setTextStyle(TextView textView, String textStyle) {
        switch (textStyle) {
            // Any style other than bold falls back to normal.
            case "bold":
                textView.setTypeface(null, Typeface.BOLD);
                break;
            default:
                textView.setTypeface(null, Typeface.NORMAL);
                break;
        }
    }

    @BindingAdapter("bottomMargin")
    public static void setBottomMargin(View itemView, float bottomMargin) {
        // The view's layout params must be MarginLayoutParams or the cast throws; setLayoutParams
        // is the call that applies the new margin.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        mlp.setMargins(mlp.leftMargin, mlp.topMargin, mlp.rightMargin, Math.round(bottomMargin));
        itemView.setLayoutParams(mlp);
    }

    public TrackEventItem(boolean isFirst, boolean isLast, TrackResultModel.Event event, int index, int count) {
        this.isFirst = isFirst;
        this.isLast = isLast;

        this.index = index;
        this.count = count;

        // The first event gets the darker gray_900 text colour.
        textColor.set(ResourceUtils.getColor2(isFirst ? R.color.gray_900 : R.color.gray_800));

        detail.set(event.getTime());
        key.set(event.describeLocation());
    }
}
