/*
 * Supplies ViewPager pages, each bound by the ViewBinder registered for its viewType, and recycles
 * page holders per type. instantiateItem takes a pooled holder or inflates a new one, binds the
 * page data and records the holder's type. destroyItem detaches the view, disposes the binding and
 * returns the holder to the pool under that type. viewType also serves as the layout resource
 * inflated for a new holder.
 */
package belmevo.app.uikit.framework.pager;

import android.databinding.ViewDataBinding;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import belmevo.app.fundamental.Tools.collection.SetMap;
import belmevo.app.uikit.framework.FieldBinding;
import belmevo.app.uikit.framework.ViewBinder;

public abstract class PageAdapter extends PagerAdapter {
	private SetMap<Integer, PageHolder> holderPool = new SetMap<>();
	private final List<PageItem> pages = new ArrayList<>();
	private final Map<PageHolder, Integer> holderTypes = new IdentityHashMap<>();

	private final Map<Integer, ViewBinder> binders = new HashMap<>();

 /**
  * registerBinders runs from this constructor, before subclass field initializers, so
  * implementations cannot rely on subclass fields.
  */
 public PageAdapter() {
		binders.clear();
  registerBinders(binders);
 }

 protected abstract void registerBinders(Map<Integer, ViewBinder> binders);

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		PageHolder holder = (PageHolder) o;
		return view == holder.getBinding().getRoot();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int pos) {
		final PageItem item = pages.get(pos);
		// A reused holder is taken out of the pool, so it is not handed out again while its page
		// is live.
		PageHolder holder = holderPool.first(item.viewType);
		if (holder == null) {
			holder = new PageHolder(LayoutInflater.from(container.getContext()), container, item.viewType);
		} else {
			holderPool.removeValue(item.viewType, holder);
		}
		// Every viewType in pages needs a registered binder, or this lookup returns null and bind
		// fails.
		ViewBinder binder = binders.get(item.viewType);
		final ViewDataBinding binding = holder.getBinding();
		final FieldBinding fb = binder.bind(item.getData(), binding);
		holder.setLoader(fb);
		holderTypes.put(holder, item.viewType);
		container.addView(binding.getRoot());
		return holder;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		final PageHolder holder = (PageHolder) object;
		ViewPager vp = (ViewPager) container;
		vp.removeView(holder.getBinding().getRoot());
		// The holder's loader is disposed before pooling, and the next instantiateItem gives it a
		// new one.
		holder.getLoader().dispose();
		final Integer viewType = holderTypes.remove(holder);
		holderPool.add(viewType, holder);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager recreate every page view when notifyDataSetChanged is
		// called.
		return POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return pages.get(position).getTitle();
	}

	public void setPages(List<PageItem> pages) {
		this.pages.clear();
		this.pages.addAll(pages);
		notifyDataSetChanged();
	}
}
