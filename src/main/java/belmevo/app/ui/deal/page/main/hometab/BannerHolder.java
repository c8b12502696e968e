/*
 * Binds the home tab's banner carousel to a ShuffledDealsLoader. Each entry of its deals list
 * becomes one banner page whose image is chosen by the entry's order id. Tapping a page logs
 * analytics and posts a navigation target with the entry's URL. onBindingCreated fixes the aspect
 * ratio once, and onBind registers the data callback, the click delegate and the page adapter on
 * the BGABanner.
 */
package belmevo.app.ui.deal.page.main.hometab;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.api.model.IdUrlPair;
import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.fundamental.context.AppContext;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.binding.AdjustImageBinding;
import belmevo.app.ui.deal.binding.DealBannerBindingBase;
import belmevo.app.ui.deal.common.utils.DealUtils;
import belmevo.app.ui.deal.common.utils.analytics.AnalyticsLogger;
import belmevo.app.ui.deal.page.main.viewmodel.loaders.ShuffledDealsLoader;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

public class BannerHolder extends ViewBinder<ShuffledDealsLoader, DealBannerBindingBase> {

    private final SingleUIEvent<NavigationTarget> navigationEvent;

    public BannerHolder(SingleUIEvent<NavigationTarget> navigationEvent) {
        this.navigationEvent = navigationEvent;
    }

    @Override
    protected void onBindingCreated(DealBannerBindingBase binding) {
        // Multiplying by 1.0f makes the division float. With resources of, say, 16 and 9, the
        // ratio is about 1.78, where integer division would give 1.
        binding.banner.setAspectRatio(
                1.0f * ResourceUtils.getInteger2(R.integer.page_deal_main_hot_tab_banner_width)
                        / ResourceUtils.getInteger2(R.integer.page_deal_main_hot_tab_banner_height));
    }

    @Override
    protected void onBind(FieldBinding binder, ShuffledDealsLoader viewModel, final DealBannerBindingBase binding) {
        binder.bindAndNotify(viewModel.deals, new FieldBinding.ValueCallback<List<IdUrlPair>>() {
            @Override
            public void accept(@Nullable final List<IdUrlPair> value) {
                // A null list leaves the banner untouched.
                if (value != null) {

                    // reuse the existing views when the count matches
                    List<View> views = binding.banner.getViews();
                    if (views == null || views.size() != value.size()) {
                        // Otherwise one fresh page view is inflated per entry. For example, going
                        // from three deals to five inflates five new views and drops the old
                        // three.
                        Context context = AppContext.getContext();
                        views = new ArrayList<>();
                        for (int i = 0; i < value.size(); i++) {
                            views.add(DataBindingUtil.inflate(LayoutInflater.from(context),
                                    R.layout.view_deal_main_home_tab_banner, null, false)
                                    .getRoot());
                        }
                    }

                    // Views and models are passed together, so page i shows entry i.
                    binding.banner.setData(views, value, null);
                }
            }
        });

        binding.banner.setDelegate(new BGABanner.Delegate<FrameLayout, IdUrlPair>() {
            @Override
            public void onBannerItemClick(BGABanner banner, FrameLayout itemView, @Nullable IdUrlPair model, int position) {
                // A click with no model does nothing. Otherwise the first analytics call records
                // the order id, navigation gets target type 2 with the URL, and the click is
                // logged again under the home banner label.
                if (model != null) {
                    Analytics2.logEvent("Deal-首页Banner", model.getOrderId());

                    navigationEvent.setValue(new NavigationTarget(2, model.getUrl()));
                    AnalyticsLogger.logClick("首页-Home-Banner", "", "Banner", model.orderId);
                }
            }
        });

        binding.banner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, @Nullable Object model, int position) {
                // Each page view is bound as an AdjustImageBinding, so pages must come from the
                // banner layout inflated above. The model is cast to IdUrlPair, and its order id
                // picks the image URL.
                AdjustImageBinding imageBinding = DataBindingUtil.bind(itemView);
                String bannerId = ((IdUrlPair) model).getOrderId();

                // Glide loads the image resized to the banner width and height dimension
                // resources.
                Glide.with(imageBinding.image)
                        .load(DealUtils.getBannerUrl(bannerId))
                        .apply(new RequestOptions().override(
                                ResourceUtils.getDimensionPixelSize2(R.dimen.page_deal_main_home_tab_banner_width),
                                ResourceUtils.getDimensionPixelSize2(R.dimen.page_deal_main_home_tab_banner_height)
                        ))
                        .into(imageBinding.image);
            }
        });
    }
}
