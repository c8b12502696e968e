/*
 * Checks that a generated data-binding row inflated from its layout shows the title of the item
 * bound as its carrier variable, and keeps showing it after the title changes. The test sets the
 * variable and forces the first binding, then changes the observable title and drains the main
 * looper so the queued rebind runs before the label is read again.
 */
package belmevo.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import belmevo.app.application.YQApplication;
import belmevo.app.ui.track.BR;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.binding.CarrierSelectItemBinding;
import belmevo.app.ui.track.binding.CarrierSelectItemBindingImpl;
import belmevo.app.ui.track.trackcarrierselect.items.CarrierSelectEmptyItem;

/** A first-commit binding built from its layout follows its variable and the observable it registered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YQApplication.class)
public class DataBindingTest {
    @Test
    public void carrierRowFollowsItsTitle() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // Passing false as the last argument uses the FrameLayout only for layout parameters, so
        // the row is not added to it.
        CarrierSelectItemBinding row = DataBindingUtil.inflate(inflater, R.layout.track_carrier_item_no_common_use_content_view,
                new FrameLayout(RuntimeEnvironment.getApplication()), false);
        assertTrue(row instanceof CarrierSelectItemBindingImpl);

        CarrierSelectEmptyItem item = new CarrierSelectEmptyItem();
        item.title.set("No recent carriers");
        // setVariable returns true only when the layout declares a variable with that id, so this
        // assertion also checks that BR.carrier belongs to this binding.
        assertTrue(row.setVariable(BR.carrier, item));
        // Without this call the first bind would only be scheduled, and the label would not hold
        // the title yet when it is asserted.
        row.executePendingBindings();
        assertEquals("No recent carriers", row.label.getText().toString());

        // A change of the registered ObservableField requests a rebind, which runs on the main looper.
        item.title.set("DHL");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("DHL", row.label.getText().toString());
    }
}
