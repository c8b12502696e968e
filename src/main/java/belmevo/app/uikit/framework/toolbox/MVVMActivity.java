package belmevo.app.uikit.framework.toolbox;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.uikit.activityandfragment.YQActivity;
import belmevo.app.uikit.utils.ToastMessageHandler;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/**
 * Activity built from a view model: createViewModel makes it, prepare reads the intent (a false
 * answer finishes the activity), and createContentView builds the content view for it.
 */
public abstract class MVVMActivity<VM extends MVVMViewModel> extends YQActivity {
    private VM viewModel;

    protected abstract VM createViewModel();

    /**
     * @return the content view, or null to set none
     */
    @Nullable
    protected abstract View createContentView(VM viewModel);

    public VM getViewModel() {
        return viewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
        // A navigation that prepare asks for has no navigator yet: it is sent again once
        // createContentView has built one.
        NavigationTarget prepared = null;
        if (savedInstanceState != null) {
            InstanceUtils.restore(viewModel, savedInstanceState);
        } else {
            Intent intent = getIntent();
            Bundle extras = intent == null ? null : intent.getExtras();
            if (!viewModel.prepare(extras == null ? new Bundle() : extras, intent)) {
                finish();
                return;
            }
            prepared = viewModel.navigationEvent.getValue();
        }
        viewModel.attach(getLifecycle());
        new ToastMessageHandler(this, viewModel.messageEvent);
        View contentView = createContentView(viewModel);
        if (contentView != null) {
            setContentView(contentView);
        }
        if (prepared != null && prepared == viewModel.navigationEvent.getValue()) {
            viewModel.navigationEvent.setValue(prepared);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewModel != null) {
            InstanceUtils.save(viewModel, outState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (viewModel != null) {
            viewModel.onActivityResult(requestCode, resultCode, data);
        }
    }
}
