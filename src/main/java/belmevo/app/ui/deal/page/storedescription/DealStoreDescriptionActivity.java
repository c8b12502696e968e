/*
 * Shows a store's title and description, passed in as the "title" and "desc" intent extras, in a
 * toolbar layout whose back button closes the screen; opening and closing both use slide
 * transitions.
 */
package belmevo.app.ui.deal.page.storedescription;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import belmevo.app.ui.deal.binding.DealToolbarBinding;
import belmevo.app.ui.deal.R;
import belmevo.app.uikit.activityandfragment.YQActivity;

public class DealStoreDescriptionActivity extends YQActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        super.onCreate(savedInstanceState);
        DealToolbarBinding binding = DataBindingUtil.setContentView(this, R.layout.page_store_description);

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Either extra is null when the caller did not set it, and that null goes straight to the
        // binding.
        String title = getIntent().getStringExtra("title");
        String desc = getIntent().getStringExtra("desc");

        binding.setTitle(title);
        binding.setSubtitle(desc);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide-out pair replaces the default exit animation.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
