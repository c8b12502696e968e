/*
 * Builds the go-to-link dialog. It inflates the generated layout binding and binds it to the view
 * model through the view-layer GoToLinkBinding. It attaches GoToLinkEventHandler to the view
 * model's navigation event, then wraps the layout root in an AlertDialog that cannot be cancelled.
 */
package belmevo.app.ui.deal.page.gotolink;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import belmevo.app.ui.deal.binding.GoToLinkBinding;
import belmevo.app.ui.deal.page.gotolink.view.GoToLinkEventHandler;
import belmevo.app.ui.deal.page.gotolink.viewmodel.DealGoToLinkViewModel;
import belmevo.app.uikit.framework.toolbox.MVVMFDialogFragment;

public class DealGoToLinkFragment extends MVVMFDialogFragment<DealGoToLinkViewModel> {
    @Override
    protected Dialog createDialog(DealGoToLinkViewModel viewModel) {
        // Style 1 is DialogFragment.STYLE_NO_TITLE, and theme 0 keeps the default theme.
        setStyle(1, 0);
        setCancelable(false);

        GoToLinkBinding binding = GoToLinkBinding.inflate(getActivity().getLayoutInflater());
        // The class is written out in full because its simple name matches the imported generated
        // binding class.
        belmevo.app.ui.deal.page.gotolink.view.GoToLinkBinding pageBinder = new belmevo.app.ui.deal.page.gotolink.view.GoToLinkBinding();
        pageBinder.bind(viewModel, binding);

        // The cast requires the host to be an AppCompatActivity, such as
        // DealGoToLinkDialogActivity.
        new GoToLinkEventHandler((AppCompatActivity) getActivity(), viewModel.navigationEvent);

        Dialog dialog = new AlertDialog.Builder(getContext()).setView(binding.getRoot()).create();

        return dialog;
    }

    @Override
    protected DealGoToLinkViewModel createViewModel() {
        return new DealGoToLinkViewModel();
    }
}
