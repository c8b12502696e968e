package belmevo.app.ui.user.help;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.GlobalLanguageKeys;
import belmevo.app.globals.keys.GlobalNavigationMenuKeys;
import belmevo.app.globals.keys.LocalizedStrings;
import belmevo.app.ui.user.R;
import belmevo.app.ui.user.UserUtils;
import belmevo.app.ui.user.binding.ActivityHelpBinding;
import belmevo.app.ui.user.binding.ActivityHelpItemBinding;
import belmevo.app.ui.user.di.UserDependencies;
import belmevo.app.uikit.activityandfragment.YQActivity;
import belmevo.app.uikit.activityandfragment.webview.WebViewActivity;

/**
 * 帮助中心: a list of help pages; a row opens its page in the web view, in the user's language.
 */
public class HelpActivity extends YQActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelpBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_help);
        // Runs the first pass now: without a view model it sets the toolbar title to null.
        binding.executePendingBindings();
        binding.toolbar.setTitle(GlobalNavigationMenuKeys.name.lookup("03"));
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The help centre home, then the tracking-email article the tracking-email page links to.
        final String[] titles = {AppStrings.HELP.getValue(), LocalizedStrings.trackEmailTitle.getValue()};
        final String[] urls = {getHelpCenterUrl(), UserUtils.getHelpArticleUrl("360021327731")};
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ActivityHelpItemBinding item = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.activity_help_item, parent, false);
                return new RecyclerView.ViewHolder(item.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                ActivityHelpItemBinding item = DataBindingUtil.getBinding(holder.itemView);
                item.setTitle(titles[position]);
                item.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(WebViewActivity.createIntent(HelpActivity.this, titles[position], urls[position]));
                    }
                });
                item.executePendingBindings();
            }

            @Override
            public int getItemCount() {
                return titles.length;
            }
        });
    }

    /**
     * The help centre root in the same language UserUtils.getHelpArticleUrl uses.
     */
    private String getHelpCenterUrl() {
        String language = UserDependencies.getInstance().getSettings().getValue(GlobalLanguageKeys.code, UserDependencies.getInstance().getLogger().getLanguageCode());
        return "https://help.shipment-site.example/hc/" + GlobalLanguageKeys.helpCenterLocale.lookup(language) + "?from=app";
    }
}
