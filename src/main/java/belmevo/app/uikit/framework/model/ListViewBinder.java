/*
 * Binds a list of PageViewModels to one RecyclerView. The constructor merges every provider's
 * type-id-to-binder map into one map. Each bind creates a DiffPageAdapter over that map and
 * watches every model's items field. When the resolver runs, it flattens the items of all models
 * into one adapter list, using the provider registered for each model's exact class.
 */
package belmevo.app.uikit.framework.model;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.uikit.R;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.AdapterItem;
import belmevo.app.uikit.framework.adapter.BindingAdapter2;

public class ListViewBinder<VB extends ViewDataBinding> extends ViewBinder<List<PageViewModel>, VB> {
	public static final String logTag = "belmevo.app.uikit.framework.b.c";
	private final Map<Class<? extends PageViewModel>, ViewMapProvider> providers;
	private final Map<Integer, ViewBinder> viewBinders;

	public ListViewBinder(Map<Class<? extends PageViewModel>, ViewMapProvider> providers) {
		this.providers = providers;
		Map<Integer, ViewBinder> bindMap = new HashMap<>();
		for (ViewMapProvider provider : providers.values()) {
			Map<Integer, ViewBinder> providerMap = provider.getBinders();
			for (Map.Entry<Integer, ViewBinder> entry : providerMap.entrySet()) {
				final Integer typeId = entry.getKey();
				final ViewBinder ViewBinder = entry.getValue();
				// On a duplicate type id, the binder seen first is kept and later ones are dropped
				// with a warning; which one comes first depends on the iteration order of the
				// providers map.
				if (bindMap.containsKey(typeId)) {
					Logger.warn(logTag, "出现重复的View ID" + typeId);
					continue;
				}
				bindMap.put(typeId, ViewBinder);
			}
		}
		viewBinders = bindMap;
	}

	@Override
	protected void onBind(final FieldBinding binder, final List<PageViewModel> viewModels, VB b) {
		RecyclerView rView = findRecyclerView(b);
		// Each bind gives the RecyclerView a new adapter, replacing the one it held before.
		final BindingAdapter2 adapter = new DiffPageAdapter(viewBinders);
		rView.setAdapter(adapter);

		List<ObservableField> targets = FunctionalUtils.map(viewModels, new FunctionalUtils.Mapper<PageViewModel, ObservableField>() {
			@Override
			public ObservableField apply(PageViewModel d) {
				return d.items;
			}
		});
		binder.bindList(targets, new FieldBinding.ListResolver() {
			@Override
			public FieldBinding[] resolve(@Nullable List<Object> newValue) {
				// The list is rebuilt from each model's current items, not from newValue, which is
				// only checked for null; a null gives an empty adapter list. Example: models
				// holding 2 and 3 items give 5 AdapterItems, with the first model's items first.
				final List<AdapterItem> items = new ArrayList<>();
				if (newValue != null) {
					for (PageViewModel pvm : viewModels) {
						final Class<? extends PageViewModel> model = pvm.getClass();
						final ViewMapProvider provider = providers.get(model);
						// A model class with no provider throws when Logger.isDebug() is true, and
						// is skipped otherwise.
						if (provider == null) {
							if (Logger.isDebug()) {
								throw new RuntimeException("存在不对应关系");
							}
							continue;
						}

						List<AdapterItem> subItems = provider.toTypedItems(pvm.items.get());
						items.addAll(subItems);
					}
				}
				adapter.setItems(items);
				return new FieldBinding[0];
			}
		});
	}

	/**
	 * 查找默认的RecyclerView
	 */
	protected RecyclerView findRecyclerView(VB b) {
		// findViewById returns null when the root has no R.id.recycler_view, and onBind would then
		// fail at setAdapter.
		View rootView = b.getRoot();
		RecyclerView rView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
		return rView;
	}

}
