/*
 * Builds an untitled, non-cancellable alert dialog for picking a platform type. createDialog
 * inflates the category page layout and lets PlatformTypeBinder fill it from the view model. It
 * then attaches a PlatformTypeResultHandler to the view model's navigation event, so row and
 * cancel taps posted by the binders reach the hosting activity.
 */
package belmevo.app.ui.track.selectplatformtype;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import belmevo.app.ui.track.binding.PageTrackSelectCategoryBinding;
import belmevo.app.ui.track.selectplatformtype.binding.PlatformTypeBinder;
import belmevo.app.ui.track.selectplatformtype.binding.PlatformTypeResultHandler;
import belmevo.app.ui.track.selectplatformtype.viewmodel.TrackSelectPlatformTypeViewModel;
import belmevo.app.uikit.framework.toolbox.MVVMFDialogFragment;

public class TrackSelectPlatformTypeFragment extends MVVMFDialogFragment<TrackSelectPlatformTypeViewModel> {

    @Override
    protected Dialog createDialog(TrackSelectPlatformTypeViewModel viewModel) {
        setStyle(STYLE_NO_TITLE, 0);
        // Back presses and outside taps do not dismiss the dialog.
        setCancelable(false);

        PageTrackSelectCategoryBinding binding = PageTrackSelectCategoryBinding
            .inflate(getActivity().getLayoutInflater());

        new PlatformTypeBinder(viewModel).bind(viewModel, binding);
        // The handler is not stored; it is built only for its effect, with the activity and the
        // event that the binders post NavigationTarget values to.
        new PlatformTypeResultHandler((AppCompatActivity) getActivity(), viewModel.navigationEvent);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        return dialogBuilder.setView(binding.getRoot()).create();
    }

    @Override
    protected TrackSelectPlatformTypeViewModel createViewModel() {
        return new TrackSelectPlatformTypeViewModel();
    }
}
