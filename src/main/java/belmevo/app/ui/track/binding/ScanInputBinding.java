/*
 * Declares the binding for a barcode scan input layout. It exposes the barcode view and holds five
 * bindable values: title, hint, flashlight state, flashlight click listener and enabled flag.
 * Their setters are abstract; ScanInputBindingImpl stores each value and schedules the matching
 * view updates.
 */
package belmevo.app.ui.track.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.journeyapps.barcodescanner.CompoundBarcodeView;

/**
 * com.journeyapps.barcodescanner.CompoundBarcodeView
 * binding
 * */
public abstract class ScanInputBinding extends ViewDataBinding {

    @NonNull
    public final CompoundBarcodeView barcodeView;

    @Bindable
    protected String title;
    @Bindable
    protected String hint;

    @Bindable
    protected boolean flashlightOn;

    /**
     * Only flashlightOn has a getter here, so callers can read the current torch state back when
     * toggling it.
     */
    public boolean isFlashlightOn(){
        return flashlightOn;
    }

    @Bindable
    protected View.OnClickListener flashlightClickListener;

    @Bindable
    protected boolean enabled;

    public abstract void setEnabled(boolean enabled);

    /**
     * localFieldCount is the number of observable slots the subclass may register; the barcode
     * view comes from the mapped layout views.
     */
    protected ScanInputBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CompoundBarcodeView barcodeView) {
        super(bindingComponent, root, localFieldCount);
        this.barcodeView = barcodeView;
    }
    public abstract void setFlashlightClickListener(@Nullable View.OnClickListener flashlightClickListener);
    public abstract void setTitle(@Nullable String title);
    public abstract void setFlashlightOn(boolean flashlightOn);
    public abstract void setHint(@Nullable String hint);

}
