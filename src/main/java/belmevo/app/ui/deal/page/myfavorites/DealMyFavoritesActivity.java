/*
 * Hosts the favorites screen, creating its view model and building its content view. If the user
 * is not logged in, it opens a login deep link, finishes with a slide-and-fade transition and
 * returns no view. Otherwise it inflates the full-content layout, binds it with MyFavoritesBinder,
 * and attaches a navigator to the view model's navigation events.
 */
package belmevo.app.ui.deal.page.myfavorites;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.ui.deal.page.myfavorites.view.MyFavoritesBinder;
import belmevo.app.ui.deal.page.myfavorites.view.MyFavoritesNavigator;
import belmevo.app.ui.deal.page.myfavorites.viewmodel.DealMyFavoritesViewModel;
import belmevo.app.uikit.databinding.BaseFullContentBinding;
import belmevo.app.uikit.framework.toolbox.MVVMActivity;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;

public class DealMyFavoritesActivity extends MVVMActivity {
    @Override
    @Nullable
    protected View createContentView(MVVMViewModel model) {
        // The cast holds only because createViewModel returns a DealMyFavoritesViewModel.
        return createContentView((DealMyFavoritesViewModel) model);
    }

    @Override
    protected MVVMViewModel createViewModel() {
        return createViewModel4();
    }

    @Nullable
    protected View createContentView(DealMyFavoritesViewModel model) {
        if (!DealContext.getInstance().getBackendService().isLoggedIn()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("parcelapp://user.parcelapp.example/login")));
            finish();
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.true_fade_out);
            // Null content, since the activity is already finishing.
            return null;
        }

        BaseFullContentBinding binding = BaseFullContentBinding.inflate(getLayoutInflater());
        // The same view model is given both to the binder's constructor and to bind.
        new MyFavoritesBinder(model).bind(model, binding);
        new MyFavoritesNavigator(this, model.navigationEvent);
        return binding.getRoot();
    }

    protected DealMyFavoritesViewModel createViewModel4() {
        return new DealMyFavoritesViewModel();
    }
}
