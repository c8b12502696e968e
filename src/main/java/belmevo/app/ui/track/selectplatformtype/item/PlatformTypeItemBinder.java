/*
 * Binds one platform-type row from its string key. It sets the row label and a click listener that
 * posts NavigationTarget(20001, key as int) on the shared view model's navigation event, which
 * PlatformTypeResultHandler turns into the activity result.
 */
package belmevo.app.ui.track.selectplatformtype.item;

import android.view.View;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.PlatformTypeKeys;
import belmevo.app.ui.track.binding.LabelClickBaseBinding;
import belmevo.app.ui.track.selectplatformtype.viewmodel.TrackSelectPlatformTypeViewModel;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class PlatformTypeItemBinder extends ViewBinder<String, LabelClickBaseBinding> {

    private TrackSelectPlatformTypeViewModel viewModel;

    public PlatformTypeItemBinder(TrackSelectPlatformTypeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void onBind(FieldBinding fb, final String type, LabelClickBaseBinding binding) {

        // The appended "0" row shows the default platform type label rather than a looked-up name.
        if (type.equals("0")) {
            binding.setLabel(AppStrings.defaultPlatformType.getValue());
        }
        else  {
            binding.setLabel(PlatformTypeKeys.name.lookup(type));
        }

        binding.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // parseInt needs a numeric key: "12" posts payload 12, while a non-numeric key
                // throws NumberFormatException on tap.
                viewModel.navigationEvent.setValue(new NavigationTarget(20001
                    , Integer.parseInt(type)));
            }
        });
    }
}
