package belmevo.app.uikit.framework.model;

import java.util.List;
import java.util.Map;

import belmevo.app.uikit.framework.ViewBinder;
import belmevo.app.uikit.framework.adapter.AdapterItem;

/**
 * 视图映射提供者
 */
public interface ViewMapProvider {
 /**
  * 注册{@link ViewBinder}
  */
 Map<Integer, ViewBinder> getBinders();

 /**
  * 转换PageViewModel的列表数据为AdapterItem列表，通过类型ID区分具体的视图
  */
 List<AdapterItem> toTypedItems(Object items);
}
