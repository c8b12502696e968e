/*
 * Fills one plan row from a SkuPrice with formatted price texts, a struck-through original monthly
 * price, a percent figure and a click handler that posts a navigation event, carrying that
 * SkuPrice, to the shared UserPlanViewModel.
 */
package belmevo.app.ui.user.userplan.items;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.pay.product.SkuPrice;
import belmevo.app.ui.base.format.PriceFormatter;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.binding.PlanItemBinding;
import belmevo.app.ui.user.userplan.viewmodel.UserPlanViewModel;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class PlanItemBinder extends ViewBinder<SkuPrice, PlanItemBinding> {

    private final UserPlanViewModel viewModel;

    public PlanItemBinder(UserPlanViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void onBind(FieldBinding fieldBinding, final SkuPrice skuPrice, PlanItemBinding binding) {
        // The title and subtitle set here are replaced further down in onBind, so the later values
        // are the ones shown.
        binding.setTitle(PriceFormatter.formatTitle(skuPrice));
        binding.setSubtitle(PriceFormatter.formatSubtitle(skuPrice));
        // Current price as a whole percent of the original: price 6.0 and original 10.0 give 60.
        binding.setDiscountPercent((int) Math.round(skuPrice.getPrice() / skuPrice.getOriginalPrice() * 100.0));

        binding.setPrice(PriceFormatter.formatPrice(skuPrice));
        binding.setTotalPrice(skuPrice.getTag() + skuPrice.getPrice());
        binding.setSubtitle("/mo");
        String text = skuPrice.getTag() + skuPrice.getOriginalPrice() + "/mo";
        SpannableString spanText = new SpannableString(text);
        // The span runs from 0 to the text length, so tag, original price and the /mo suffix are
        // all crossed out.
        spanText.setSpan(new StrikethroughSpan(), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.setStrikePrice(spanText);
        binding.setTitle(AppStrings.planDetail.getValue() + " >>");
        // The listener captures skuPrice, so a click sends target 20001 with the exact plan this
        // row was bound to.
        binding.setClickHandler(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 20001：进入支付
                viewModel.navigationEvent.setValue(new NavigationTarget(20001, skuPrice));
            }
        });

        binding.separator.setTextColor(ResourceUtils.getColor2(R.color.green_500));
        binding.separator.setText(PriceFormatter.formatSeparator(skuPrice));
    }


}
