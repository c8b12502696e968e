/*
 * Turns the view model's item list into adapter rows and supplies the binder for each row layout.
 * Only the first pair is read. An OrderSummary expands into three sections, each a title row
 * followed by one row per merchant, link or product. An ErrorState becomes a progress row or a
 * failure row with retry. Every layout id that toTypedItems produces is a key in getBinders.
 */
package belmevo.app.ui.deal.search2;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.api.model.LinkItem;
import belmevo.app.api.model.MerchantItem;
import belmevo.app.api.model.OrderSummary;
import belmevo.app.api.model.Product;
import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.fundamental.state.ErrorState;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.DealStrings;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.search.SearchArgsFactory;
import belmevo.app.ui.deal.search.cell.LinkCellBinder;
import belmevo.app.ui.deal.search.cell.MerchantCellBinder;
import belmevo.app.ui.deal.search.cell.ProductCellBinder;
import belmevo.app.ui.deal.search.cell.TitleCellBinder;
import belmevo.app.uikit.databinding.binder.MapBindingHandler;
import belmevo.app.uikit.databinding.binder.ObjectBindingHandler;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.AdapterItem;
import belmevo.app.uikit.framework.model.ViewMapProvider;
import belmevo.app.uikit.framework.toolbox.ViewModelPair;

public class SearchResultProvider implements ViewMapProvider{
    @Override
    public Map<Integer, ViewBinder> getBinders() {
        // Keys are layout resource ids, and the layout id of each AdapterItem selects its binder.
        Map<Integer,ViewBinder> result=new HashMap<>();

        result.put(R.layout.item_deal_search_result_title, new TitleCellBinder());
        result.put(R.layout.item_deal_search_result_merchant, new MerchantCellBinder());
        result.put(R.layout.item_deal_search_result_product, new ProductCellBinder());
        result.put(R.layout.item_common_link, new LinkCellBinder());
        // The progress row carries no model. The failure row carries the Integer-keyed map built
        // in toTypedItems rather than a ViewModelPair.
        result.put(R.layout.progress_item, new ObjectBindingHandler());
        result.put(R.layout.item_deal_search_result_failed, new MapBindingHandler());
        return result;
    }

    @Override
    public List<AdapterItem> toTypedItems(Object o) {
        // Unchecked cast: the argument is the list DealSearchViewModel posts to items.
        List<ViewModelPair<DealSearchViewModel,Object>> list = (List<ViewModelPair<DealSearchViewModel,Object>>) o;
        List<AdapterItem> result=new ArrayList<>();
        // A null or empty list gives no rows, which is what the view model posts for empty search
        // text.
        if(list==null||list.size()==0){
            return result;
        }
        // The view model posts a single pair per update, so only index 0 is read.
        ViewModelPair<DealSearchViewModel,Object> pair=list.get(0);
        final DealSearchViewModel viewModel = pair.getViewModel();
        Object item=pair.getModel();
        if(item instanceof OrderSummary){
            OrderSummary data= (OrderSummary) item;
            List<MerchantItem>merchants=data.getMerchants();
            Map<String,Object> args=new HashMap<>();

            // section type: 1 merchants, 2 deals, 3 products
            args.put("size",Math.min(data.getMerchantCount(),merchants.size()));
            args.put("title",DealStrings.MERCHANTS_TITLE.getValue());
            args.put("type",1);

            // The header map is paired with the view model so TitleCellBinder can read the keyword
            // and navigate.
            result.add(new AdapterItem(R.layout.item_deal_search_result_title,new ViewModelPair(viewModel,args)));
            List<AdapterItem> tmp=FunctionalUtils.map(merchants, new FunctionalUtils.Mapper<MerchantItem, AdapterItem>() {
                @Override
                public AdapterItem apply(MerchantItem merchantItem) {
                    return  new AdapterItem(R.layout.item_deal_search_result_merchant,new ViewModelPair<>(viewModel,merchantItem));
                }
            });
            result.addAll(tmp);

            List<LinkItem>links=data.getLinks();
            // Each section needs a new map because each title row keeps its map as its model.
            // Reusing one map would make every header show the products section.
            args=new HashMap<>();
            args.put("size",Math.min(data.getLinkCount(),links.size()));
            args.put("title",DealStrings.DEALS_TITLE.getValue());
            args.put("type",2);
            result.add(new AdapterItem(R.layout.item_deal_search_result_title,new ViewModelPair(viewModel,args)));
            tmp=FunctionalUtils.map(links, new FunctionalUtils.Mapper<LinkItem, AdapterItem>() {
                @Override
                public AdapterItem apply(LinkItem linkItem) {
                     // Deal links use the item_common_link layout, which getBinders maps to
                     // LinkCellBinder.
                     return  new AdapterItem(R.layout.item_common_link,new ViewModelPair<DealSearchViewModel,Object>(viewModel,linkItem));
                }
            });
            result.addAll(tmp);

            args=new HashMap<>();
            List<Product> products=data.getProducts();
            args.put("size",Math.min(data.getProductCount(),products.size()));
            args.put("title",DealStrings.productsTitle.getValue());
            args.put("type",3);
            // The products header follows the same pattern. Its count is capped by the size of the
            // product list.
            result.add(new AdapterItem(R.layout.item_deal_search_result_title,new ViewModelPair(viewModel,args)));
            tmp=FunctionalUtils.map(products, new FunctionalUtils.Mapper<Product, AdapterItem>() {
                @Override
                public AdapterItem apply(Product product) {
                    return  new AdapterItem(R.layout.item_deal_search_result_product,new ViewModelPair<>(viewModel,product));
                }
            });

            result.addAll(tmp);

        }else if(item instanceof ErrorState){
            ErrorState errorState= (ErrorState) item;
            // state 0: loading, state 2: failed
            if(errorState.getState()==0){
                result.add(new AdapterItem(R.layout.progress_item));
            }else if(errorState.getState() == 2){
                // The retry button calls retry, which searches the stored keyword again.
                Map<Integer,Object> args= SearchArgsFactory.buildSearchArgsWithHint(DefaultStrings.loadFailed.getValue(), AppStrings.RETRY.getValue(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewModel.retry();
                    }
                });
                // The failure row's model is the hint map itself, not a ViewModelPair.
                result.add(new AdapterItem(R.layout.item_deal_search_result_failed,args));
            }
        }
        return result;
    }
}
