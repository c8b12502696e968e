/*
 * Binds one favorite entry (a ResponseStatus) to a DealStatusBindingBase card and connects its two
 * click handlers to DealMyFavoritesViewModel. The card shows a formatted price text, a country
 * title resolved from the result code, and either the entry's description or an inactive label,
 * depending on its status. A card tap navigates straight to the entry when its country matches the
 * repository's current area. Otherwise it emits a confirmation dialog target whose CONTEXT bundle
 * the view model reads back in onActivityResult. A label tap calls updateFavorite in edit mode and
 * removeFavorite otherwise.
 */
package belmevo.app.ui.deal.page.myfavorites.binding;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import belmevo.app.api.model.ResponseStatus;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.Country;
import belmevo.app.globals.keys.DealStrings;
import belmevo.app.globals.keys.DialogStrings;
import belmevo.app.ui.deal.binding.DealStatusBindingBase;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.ui.deal.common.format.DealCodeLookup;
import belmevo.app.ui.deal.common.format.DealPriceFormatter;
import belmevo.app.ui.deal.page.myfavorites.viewmodel.DealMyFavoritesViewModel;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class MyFavoritesItemBinder extends ViewBinder<ResponseStatus, DealStatusBindingBase> {
    /**
     * Fixed for each binder instance; it sets the highlighted state and chooses which view model
     * call the label tap makes.
     */
    private boolean editMode;
    private DealMyFavoritesViewModel viewModel;

    public MyFavoritesItemBinder(DealMyFavoritesViewModel viewModel, boolean editMode) {
        this.viewModel = viewModel;
        this.editMode = editMode;
    }

    @Override
    protected void onBind(FieldBinding b, final ResponseStatus o, DealStatusBindingBase binding) {
        final String mid = o.getMessage();
        String formatPriceText = DealPriceFormatter.formatPriceText(o);
        binding.setImageUrl(formatPriceText);

        boolean status = o.getStatus();
        binding.setEnabled(status);

        // The result code serves as the country code, and it is captured as final so both click
        // listeners compare and forward the value seen at bind time.
        final int countryCode = o.getResultCode();
        final String count = DealCodeLookup.resolveCode(countryCode);
        binding.setTitle(Country.name.lookup(count));
        binding.setHighlighted(editMode);
        if (status) {
            binding.setSubtitle(o.getDescription());
        } else {
            binding.setSubtitle(DealStrings.inactiveLabel.getValue());
        }

        binding.setCardClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current area is read at click time, not at bind time, so a change
                        // made after binding still counts. A null area is treated as 0, so an
                        // entry with result code 0 then opens directly.
                        Integer countryWrapper = DealContext.getInstance().getRepository().getArea();
                        if (countryWrapper == null) {
                            countryWrapper = 0;
                        }
                        if (countryCode == countryWrapper) {
                            viewModel.navigationEvent.setValue(
                                    new NavigationTarget(10001, o.getMessage()));
                            return;
                        }
                        // The item belongs to another country: ask before switching
                        Map<String, Object> info = new HashMap<>();
                        info.put("TITLE", DialogStrings.switchCountryTitle.getValue());
                        info.put("MESSAGE", Country.name.lookup(count));
                        info.put("POSITIVE_TEXT", ButtonStrings2.positive.getValue());
                        info.put("NEGATIVE_TEXT", ButtonStrings2.negative.getValue());
                        // Carries countryCode and mid through the dialog;
                        // DealMyFavoritesViewModel.onActivityResult reads these same keys back
                        // when the result for code 10005 returns.
                        final Bundle context = new Bundle();
                        context.putInt("countryCode", countryCode);
                        context.putString("mid", mid);
                        info.put("CONTEXT", context);
                        viewModel.navigationEvent.setValue(new NavigationTarget(10005, info));
                    }
                }
        );
        binding.setLabelClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editMode) {
                            viewModel.updateFavorite(o);
                        } else {
                            viewModel.removeFavorite(o);
                        }
                    }
                }
        );
        // Applies the pending data-binding values right away instead of waiting for the next
        // frame.
        binding.executePendingBindings();
    }
}
