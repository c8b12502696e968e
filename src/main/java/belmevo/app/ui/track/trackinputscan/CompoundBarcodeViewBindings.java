/*
 * Data-binding adapter that lets a layout's "torch" attribute switch the compound scanner view's
 * flashlight on or off from a bound boolean.
 */
package belmevo.app.ui.track.trackinputscan;

import android.databinding.BindingAdapter;

import com.journeyapps.barcodescanner.CompoundBarcodeView;

public class CompoundBarcodeViewBindings {

    @BindingAdapter("torch")
    public static void setTorch(CompoundBarcodeView barcodeView, boolean on) {
        if (on)
            barcodeView.setTorchOn();
        else
            barcodeView.setTorchOff();
    }


}
