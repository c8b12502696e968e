/*
 * The base for one page's data. ListViewBinder expands items into list rows through the provider
 * registered for the concrete class, and ViewModelRegistry.attach connects navigationEvent and
 * toastEvent to the activity.
 */
package belmevo.app.uikit.framework.model;

import android.databinding.ObservableField;

import java.util.List;

import belmevo.app.fundamental.Tools.ConsumeEvent;
import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.fundamental.state.ErrorState;
import belmevo.app.uikit.utils.navigation.NavigationTarget;

/**
 * 一个页面的数据
 */
public abstract class PageViewModel {
 /**
  * 列表数据，会展开为对应的RecyclerView
  */
	public final ObservableField<List<Object>> items = new ObservableField<>();
	/**
	 * 异常状态
	 */
	public final ObservableField<ErrorState> errorState = new ObservableField<>();

	public ConsumeEvent<NavigationTarget> navigationEvent = new ConsumeEvent<>();
	public SingleUIEvent<String> toastEvent = new SingleUIEvent<>();
}
