/*
 * Hosts the rating dialog: onCreateView inflates the data-binding layout and gives it a new
 * RateUsViewModel seeded from any saved Bundle. onCreateDialog removes the title and window
 * background and makes the dialog non-cancelable. onSaveInstanceState writes the view model's
 * rating and comment back under the keys the view model reads on re-creation.
 */
package belmevo.app.ui.base.dialog.rate;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import belmevo.app.ui.track.binding.RateDialogBinding;

public class RateUsDialogFragment extends DialogFragment {
    private RateUsViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RateDialogBinding binding = RateDialogBinding.inflate(inflater, container, false);
        viewModel = new RateUsViewModel(this, savedInstanceState);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches are ignored, so the dialog closes only through the view
        // model's dismiss calls.
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in the RateUsViewModel constructor, or a re-created
        // dialog starts with no stars and no comment.
        outState.putInt("rating", viewModel.rating.get());
        outState.putString("editTextString", viewModel.comment.get());
    }
}
