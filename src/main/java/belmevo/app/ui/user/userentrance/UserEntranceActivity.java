/*
 * Hosts the entry screen and forwards its lifecycle to EntranceViewModel. The model starts its
 * OAuth manager after binding, registers for login events on each resume, receives activity
 * results from provider screens, and unregisters and cancels any login when the activity is
 * destroyed.
 */
package belmevo.app.ui.user.userentrance;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import belmevo.app.fundamental.context.AppContext;
import belmevo.app.ui.base.activity.BaseUserActivity;
import belmevo.app.ui.base.viewmodel.BaseViewModel;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.binding.EntranceBindingBase;

//登录或注册向导页
public class UserEntranceActivity extends BaseUserActivity {

    private EntranceViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new EntranceViewModel(this);

        EntranceBindingBase binding = DataBindingUtil.setContentView(this, R.layout.activity_main_user_entrance);

        binding.setViewModel(viewModel);
        viewModel.start();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (AppContext.isTranslucentStatusBar() && Build.VERSION.SDK_INT >= 21) {
            // 0 is a fully transparent colour, so layouts under a translucent status bar show
            // through; setStatusBarColor needs API 21.
            getWindow().setStatusBarColor(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed on to the OAuth manager.
        viewModel.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering on each resume rather than once in onCreate re-registers after any earlier
        // unregister; ensureRegistered skips the call when already registered.
        viewModel.ensureRegistered();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.unregister();
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        // Re-enables the provider buttons when the base activity reports a cancellation.
        viewModel.cancelLogin();
    }

    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void finish() {
        super.finish();
        // This exit animation replaces the default one on every finish, including the view model's
        // cancel button.
        overridePendingTransition(R.anim.true_fade_in, R.anim.slide_out_bottom);
    }
}
