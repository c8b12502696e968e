/*
 * Activity for the track-number input screen. It gets a TrackInputViewModel through
 * onCreateViewModel, then inflates the full-content layout and binds it through TrackInputBinder.
 * It also attaches a TrackInputNavigator to the view model's navigation event. Leaving the screen,
 * including by the back key, is expressed as an event on the view model rather than a direct call.
 */
package belmevo.app.ui.track.trackinput.viewmodel;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import belmevo.app.ui.track.trackinput.binding.TrackInputBinder;
import belmevo.app.ui.track.trackinput.binding.TrackInputNavigator;
import belmevo.app.uikit.databinding.BaseFullContentBinding;
import belmevo.app.uikit.framework.toolbox.MVVMActivity;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class TrackInputActivity extends MVVMActivity {
    @Nullable
    @Override
    protected View createContentView(MVVMViewModel viewModel) {
        // The cast holds because onCreateViewModel returns createViewModel, whose return type is
        // TrackInputViewModel.
        return createView((TrackInputViewModel) viewModel);
    }

    protected MVVMViewModel onCreateViewModel() {
        return createViewModel();
    }

    protected TrackInputViewModel createViewModel() {
        return new TrackInputViewModel();
    }

    @Nullable
    protected View createView(final TrackInputViewModel viewModel) {
        BaseFullContentBinding binding = BaseFullContentBinding.inflate(getLayoutInflater());
        //data binding
        TrackInputBinder dataBinder = new TrackInputBinder(viewModel, this);
        dataBinder.bind(viewModel, binding);
        //页面导航
        TrackInputNavigator navigator = new TrackInputNavigator(this, viewModel.navigationEvent);

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the soft keyboard through the decor view's window token before pausing, so it
            // does not stay open. A null service is skipped.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((TrackInputViewModel)getViewModel()).navigationEvent.setValue(new NavigationTarget(1));
            // Returning true consumes the back key so the default handling does not run. Target 1
            // is the same target the view model posts after a successful save.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
