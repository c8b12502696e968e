// Stand-in for BGABanner (cn.bingoogolapple.bgabanner), which is not served by Maven. A FrameLayout
// that holds one page view per model, shows one page at a time and moves to the next page every
// 3 seconds while attached; the adapter fills each page and the delegate hears page taps.
// Only the members the app calls.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends FrameLayout {
    private static final long AUTO_PLAY_INTERVAL = 3000;

    private float aspectRatio;
    private List<View> views;
    private List<?> models;
    private Delegate delegate;
    private Adapter adapter;
    private int currentPosition;

    /**
     * Unlike the library, where auto-play can be switched off or given another interval, this stub
     * always cycles every three seconds while it holds more than one page.
     */
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (views != null && views.size() > 1) {
                showPage((currentPosition + 1) % views.size());
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public BGABanner(Context context) {
        super(context);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Width divided by height; 0 or less leaves the height to the layout.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public List<View> getViews() {
        return views;
    }

    /**
     * One view per model, in the same order. tips are captions, not shown by this stand-in.
     */
    public void setData(List<? extends View> views, List<?> models, List<String> tips) {
        removeCallbacks(autoPlayTask);
        removeAllViews();
        this.views = new ArrayList<View>(views);
        this.models = models;
        for (int i = 0; i < this.views.size(); i++) {
            final int position = i;
            View view = this.views.get(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onBannerItemClick(BGABanner.this, v, modelAt(position), position);
                    }
                }
            });
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        fillItems();
        showPage(0);
        if (this.views.size() > 1) {
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        fillItems();
    }

    private Object modelAt(int position) {
        return models != null && position < models.size() ? models.get(position) : null;
    }

    private void fillItems() {
        if (adapter == null || views == null) {
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            adapter.fillBannerItem(this, views.get(i), modelAt(i), i);
        }
    }

    /**
     * Unlike the library's pager, this stub switches pages at once by visibility: there is no
     * sliding, no swiping by the user and no page indicator.
     */
    private void showPage(int position) {
        currentPosition = position;
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setVisibility(i == position ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / aspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(autoPlayTask);
        if (views != null && views.size() > 1) {
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, @Nullable M model, int position);
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, @Nullable M model, int position);
    }
}
