package belmevo.app.ui.main.viewmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import belmevo.app.R;
import belmevo.app.application.YQApplication;
import belmevo.app.fundamental.Tools.tree.TreeManager;
import belmevo.app.uikit.databinding.observable.toolbox.UnreadObservableInt;
import belmevo.app.uikit.framework.toolbox.InstanceUtils;
import belmevo.app.uikit.framework.toolbox.MVVMViewModel;

/**
 * Main page: three tabs (tracking numbers, deals, user center) and the one shown. Each tab
 * follows the unread total of its node of the unread tree (R.xml.unread_trees).
 */
public class YQMainViewModel extends MVVMViewModel {
    public static final int PAGE_TRACK = 0;
    public static final int PAGE_DEAL = 1;
    public static final int PAGE_USER = 2;

    /**
     * One entry of the bottom navigation.
     */
    public static class Tab {
        public final String title;
        /**
         * Node of the unread tree whose total the tab shows, or null for none.
         */
        @Nullable
        public final String unreadNode;
        public final UnreadObservableInt unread = new UnreadObservableInt();

        public Tab(String title, @Nullable String unreadNode) {
            this.title = title;
            this.unreadNode = unreadNode;
        }
    }

    @InstanceUtils.InstanceStateField
    public final ObservableInt currentPage = new ObservableInt(PAGE_TRACK);

    public final List<Tab> tabs;

    public YQMainViewModel() {
        Context context = YQApplication.getComponent().getContext();
        List<Tab> list = new ArrayList<>();
        list.add(new Tab(context.getString(R.string.main_tab_track), context.getString(R.string.main_unread_track)));
        list.add(new Tab(context.getString(R.string.main_tab_deal), null));
        list.add(new Tab(context.getString(R.string.main_tab_user), context.getString(R.string.main_unread_user)));
        tabs = Collections.unmodifiableList(list);
    }

    /**
     * A home link opens the tab its host names (deals.… opens the deals tab); the "page" extra
     * names a tab too. Anything else shows the tracking numbers.
     */
    /**
     * Arguments of the track page: the main screen's extras and the link it was opened with.
     */
    public Bundle trackArguments = new Bundle();

    @Override
    public boolean prepare(@NonNull Bundle arguments, @Nullable Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        // The track page reads a link it was opened with from its "url" argument.
        trackArguments = new Bundle(arguments);
        if (data != null) {
            trackArguments.putString("url", data.toString());
        }
        String host = data == null ? null : data.getHost();
        if (host != null && host.startsWith("deals.")) {
            currentPage.set(PAGE_DEAL);
        } else {
            int page = arguments.getInt("page", PAGE_TRACK);
            currentPage.set(page >= 0 && page < tabs.size() ? page : PAGE_TRACK);
        }
        return true;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        TreeManager treeManager = YQApplication.getComponent().getTreeConfigLoader();
        for (Tab tab : tabs) {
            if (tab.unreadNode != null) {
                tab.unread.observe(treeManager, owner.getLifecycle(), tab.unreadNode);
            }
        }
    }

    public void selectPage(int page) {
        currentPage.set(page);
    }
}
