/*
 * Lets a BindingAdapter2 take plain objects by mapping each object's class to a type id that the
 * subclass registers.
 */
package belmevo.app.uikit.framework.wrap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.fundamental.Tools.FunctionalUtils;
import belmevo.app.uikit.framework.adapter.AdapterItem;
import belmevo.app.uikit.framework.adapter.BindingAdapter2;

/**
 * BindingAdapter2兼容class到typeId的接口
 */
public abstract class ItemTypeMapper extends BindingAdapter2 {
	private final Map<Class, Integer> typeIds = new HashMap<>();
	/**
	 * registerTypes runs during construction, before subclass field initializers.
	 */
	public ItemTypeMapper() {
		registerTypes(typeIds);
	}
	/**
	 * 注册类型到ID的映射
	 */
	protected abstract void registerTypes(Map<Class, Integer> types);

	private final FunctionalUtils.Mapper<Object, AdapterItem> itemWrapper = new FunctionalUtils.Mapper<Object, AdapterItem>() {
		@Override
		public AdapterItem apply(Object data) {
			// The lookup uses the exact runtime class; an unregistered class gives null, and
			// unboxing that to int throws NullPointerException.
			int typeId = typeIds.get(data.getClass());
			return new AdapterItem(typeId, data);
		}
	};

	public void setItems2(List<Object> objects) {
		setItems(FunctionalUtils.map(objects, itemWrapper));
	}
}
