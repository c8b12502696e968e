/*
 * Shows a list of areas to pick from, backed by a SwitchAreaViewModel built from the "countryCode"
 * intent extra. The screen closes along two paths. The cancel menu item calls saveSelection and
 * then finishes. Tapping a row fires selectedEvent, whose callback passes the chosen code to
 * setCount in the deal utils and then finishes. finish is overridden to remove the closing
 * animation.
 */
package belmevo.app.ui.deal.page.switcharea;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.ui.base.adapter.BaseBindingAdapter;
import belmevo.app.ui.deal.R;
import belmevo.app.ui.deal.binding.RecyclerToolbarBinding;
import belmevo.app.ui.deal.common.di.DealContext;
import belmevo.app.ui.deal.page.switcharea.viewmodel.SwitchAreaViewModel;
import belmevo.app.uikit.activityandfragment.YQActivity;
import belmevo.app.uikit.utils.ResourceUtils;
import belmevo.app.uikit.widget.IconFontTextView;

public class DealSwitchAreaActivity extends YQActivity{

    private SwitchAreaViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final RecyclerToolbarBinding binding = DataBindingUtil.setContentView(this, R.layout.page_switch_area);

        // A missing extra gives -1, which the view model treats as a request to use the area
        // already stored in the repository.
        viewModel = new SwitchAreaViewModel(getIntent().getIntExtra("countryCode", -1));
        binding.setSwitchArea(viewModel);

        // Every row uses the same layout, so the layout id itself is returned as the view type for
        // all positions.
        binding.recyclerView.setAdapter(new BaseBindingAdapter(viewModel.items) {
            @Override
            public int getItemViewType(int position) {
                return R.layout.item_switch_area_default;
            }
        });
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        binding.toolbar.inflateMenu(R.menu.menu_cancel);
        MenuItem item = binding.toolbar.getMenu().findItem(R.id.menu_cancel);
        // If the inflated menu has no menu_cancel item, no cancel action is set up, and only a row
        // selection closes the screen here.
        if (item != null) {
            item.setVisible(true);
            // The item's action view must be a FrameLayout containing an IconFontTextView with id
            // icon_text; any other layout makes these casts fail.
            FrameLayout itemView = (FrameLayout) item.getActionView();
            IconFontTextView fontTextView = (IconFontTextView) itemView.findViewById(R.id.icon_text);
            fontTextView.setIconFontText("f00e");
            fontTextView.setTextColor(ResourceUtils.getColor2(R.color.text_color_black_transparent_60));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current code is saved before finishing so it is recorded even though no
                    // row was tapped.
                    viewModel.saveSelection();
                    finish();
                }
            });
        }

        viewModel.selectedEvent.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Only selectedEvent registers this callback, so the cast holds; the value is the
                // areaCode that a row's select pushed into the event.
                Integer code = ((SingleUIEvent<Integer>)observable).getValue();
                DealContext.getInstance().getUtils().setCount(code);
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations turns off the exit transition.
        overridePendingTransition(0,0);
    }
}
