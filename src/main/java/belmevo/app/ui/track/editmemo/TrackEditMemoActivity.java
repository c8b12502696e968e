/*
 * Hosts the memo-editing screen around a TrackEditMemoViewModel. createViewModel supplies that
 * view model, and createContentView casts the base-typed model back to it before building the
 * layout, view binder and navigator. The view model is also kept in a field so that the back key
 * can be routed to its goBack method. Entry and exit use matching slide and fade transitions, and
 * the soft keyboard is hidden whenever the screen pauses.
 */
package belmevo.app.ui.track.editmemo;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import belmevo.app.ui.track.R;
import belmevo.app.ui.track.binding.TrackEditMemoBinding;
import belmevo.app.ui.track.editmemo.view.EditMemoNavigator;
import belmevo.app.ui.track.editmemo.view.EditMemoViewBinder;
import belmevo.app.ui.track.editmemo.viewmodel.TrackEditMemoViewModel;
import belmevo.app.uikit.framework.toolbox.MVVMActivity;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;

public class TrackEditMemoActivity extends MVVMActivity {
    private TrackEditMemoViewModel viewModel;

    @Nullable @Override protected View createContentView(final MVVMViewModel viewModel) {
        // The cast holds only while createViewModel returns a TrackEditMemoViewModel, so a
        // subclass that overrides createEditMemoViewModel must keep returning that type.
        return setupView((TrackEditMemoViewModel) viewModel);
    }

    @Override protected MVVMViewModel createViewModel() {
        return createEditMemoViewModel();
    }

    @Nullable
    protected View setupView(final TrackEditMemoViewModel viewModel) {
        // Kept so that onKeyDown can hand the back key to the same view model the layout is bound
        // to.
        this.viewModel = viewModel;
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.true_fade_out);

        TrackEditMemoBinding binding = TrackEditMemoBinding.inflate(getLayoutInflater());

        // The binder and the bind call get the same view model instance, and EditMemoViewBinder
        // depends on that. The navigator turns values posted to navigationEvent into activity
        // starts for this activity.
        new EditMemoViewBinder(viewModel).bind(viewModel,binding);
        new EditMemoNavigator(this, viewModel.navigationEvent);

        return binding.getRoot();
    }

    protected TrackEditMemoViewModel createEditMemoViewModel() {
        return new TrackEditMemoViewModel();
    }

    @Override public void finish() {
        super.finish();

        // Runs after super.finish so that the exit animation reverses the slide-in that setupView
        // requested.
        overridePendingTransition(R.anim.true_fade_in, R.anim.slide_out_bottom);
    }

    @Override public void onPause() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Uses the decor view's window token, so the keyboard is hidden whichever field in the
            // window had focus.
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

        super.onPause();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and returns true, so the activity does not finish here; goBack decides
        // what happens next.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            viewModel.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
