/*
 * Collects ViewModelEntry registrations keyed by view model class and keeps them sorted by layout
 * id. getViewModels and getViewMapProviders follow that order. attach connects each model's
 * navigation and toast events to an activity, finding the model's entry by its exact class.
 */
package belmevo.app.uikit.framework.registry;

import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.uikit.framework.model.PageViewModel;
import belmevo.app.uikit.framework.model.ViewMapProvider;
import belmevo.app.uikit.utils.ToastMessageHandler;

public class ViewModelRegistry {
	public static final String logTag = "belmevo.app.uikit.framework.b.a.b";
	private final List<ViewModelEntry> entries = new ArrayList<>();
	private final Map<Class<? extends PageViewModel>, ViewModelEntry> entriesByClass = new HashMap<>();

	public void register(ViewModelEntry entry) {
		Class<? extends PageViewModel> model = entry.getViewModelClass();
		// A second entry for a class that is already registered is ignored with a warning, and the
		// first entry stays.
		if (entriesByClass.containsKey(model)) {
			Logger.warn(logTag, "出现重复的ViewModel" + model);
			return;
		}
		entriesByClass.put(entry.getViewModelClass(), entry);
		entries.add(entry);
		// Sorting after each add keeps entries in ascending layout id; Collections.sort is stable,
		// so entries with equal ids keep their registration order.
		Collections.sort(entries, new Comparator<ViewModelEntry>() {
			@Override
			public int compare(ViewModelEntry first, ViewModelEntry second) {
				return first.getLayoutId() - second.getLayoutId();
			}
		});
	}

	public List<PageViewModel> getViewModels() {
		// Each call asks every entry's factory again, in layout-id order.
		List<PageViewModel> models = FunctionalUtils.map(entries, new FunctionalUtils.Mapper<ViewModelEntry, PageViewModel>() {
			@Override
			public PageViewModel apply(ViewModelEntry data) {
				return data.createViewModel();
			}
		});
		return models;
	}

	public Map<Class<? extends PageViewModel>, ViewMapProvider> getViewMapProviders() {
		Map<Class<? extends PageViewModel>, ViewMapProvider> providers = new HashMap<>();
		for (ViewModelEntry entry : entries) {
			final Class<? extends PageViewModel> model = entry.getViewModelClass();
			final ViewMapProvider provider = entry.getViewMapProvider();
			if (providers.containsKey(model)) {
				Logger.warn(logTag, "出现重复的ViewModel" + model);
				continue;
			}
			providers.put(model, provider);
		}
		return providers;
	}

	public void attach(AppCompatActivity activity, List<PageViewModel> models)
	{
		for (PageViewModel poolViewModel : models) {
			final Class<? extends PageViewModel> viewModelClass = poolViewModel.getClass();
			// The lookup uses the model's runtime class, so a subclass of a registered class finds
			// no entry and is skipped.
			ViewModelEntry factory = entriesByClass.get(viewModelClass);
			if (factory == null) {
				Logger.warn(logTag, "未找到工厂" + viewModelClass);
				continue;
			}
			factory.createNavigator(activity, poolViewModel.navigationEvent);
			new ToastMessageHandler(activity, poolViewModel.toastEvent);
		}
	}
}
