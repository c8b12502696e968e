/*
 * Supplies a fixed set of prebuilt page views to a ViewPager, with titles from a list. Pages are
 * added through addPage and insertPage before the adapter is attached. instantiateItem adds the
 * stored view to the container and returns that same view as the page key, which isViewFromObject
 * matches by identity.
 */
package belmevo.app.ui.track.trackcarrierselect.phone;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页段数据
 */
public class SectionPagerAdapter extends PagerAdapter {

    /**
     * A view's index in this list is its page index and must line up with titles.
     */
    private List<View> pageViews = new ArrayList<>();

    /**
     * 标签
     */
    private List<String> titles;

    public SectionPagerAdapter(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count comes from titles, not pageViews, so pageViews must hold at least as many
        // views as there are titles.
        return titles.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    /**
     * Only detaches the view; it stays in pageViews, so the same instance is added again when the
     * page comes back.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public void addPage(View v) {
        pageViews.add(v);
    }

    public void insertPage(int position, View v) {
        // Views already at or after position move up by one index.
        pageViews.add(position, v);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
