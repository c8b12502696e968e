/*
 * Routes NavigationTarget events delivered through UIEventBinder to page navigation by code range.
 * onEvent casts the event data and passes it to onNavigate, which calls navigate and logs when
 * nothing handled it. Codes below 10000 go to the built-in cases, 10000 to 19999 to
 * onHostNavigation, and 20000 to 29999 to onSecondaryNavigation. Any other code is unhandled.
 * Subclasses override the two hooks, which return false by default. Every branch acts on the
 * NavigationHost built in the constructor.
 */
package belmevo.app.uikit.utils.navigation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.AppCompatActivity;

import belmevo.app.fundamental.Tools.SingleUIEvent;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.globals.keys.Strings;
import belmevo.app.uikit.utils.ToastUtils;
import belmevo.app.uikit.utils.UIEventBinder;

/**
 * 用于进行一些常用的页面导航处理
 * 在处理NavigationEvent.class事件时如果想要自定义的导航处理,需要复写onHostNavigation或onSecondaryNavigation
 */
public abstract class BaseNavigationHandler extends UIEventBinder {

    public static final String TAG = "a";

    /**
     * Built once in the constructor. The handlers read its activity, not the activity passed to
     * navigate.
     */
    public final NavigationHost host;

    @Override
    protected void onEvent(AppCompatActivity host, Object data) {
        // The cast assumes the bound event carries only NavigationTarget data; any other type
        // throws ClassCastException here.
        onNavigate(host, (NavigationTarget) data);
    }

    public BaseNavigationHandler(AppCompatActivity host, SingleUIEvent event) {
        // Passes no fragment, so NavigationHost.fragment is null for handlers built this way.
        this(host, null, event);
    }

    public BaseNavigationHandler(AppCompatActivity host, @Nullable Fragment fragment, SingleUIEvent<NavigationTarget> event) {
        super(host);
        this.host = new NavigationHost(host, fragment);
        this.setEvent(event);
    }

    protected void onNavigate(final AppCompatActivity host, final NavigationTarget target) {
        if (!navigate(host, target)) {
            Logger.log(TAG, "没有导航成功,navigation:%s", target.toString());
        }
    }

    protected final boolean navigate(AppCompatActivity host, final NavigationTarget target) {
        // Example: code 15000 fails the first check and passes the second, so it reaches
        // onHostNavigation. A code of 30000 or more returns false.
        int code = target.code;
        if (code < 10000) {
            return handleBuiltIn(this.host, target);
        } else if (code < 20000) {
            return handleHostNavigation(this.host, target);
        } else if (code < 30000) {
            return handleSecondaryNavigation(this.host, target);
        }
        return false;

    }

    protected boolean handleBuiltIn(final NavigationHost host, final NavigationTarget target) {
        switch (target.code) {
            case 1:
                // 返回上一页,若已是任务根页面则打开首页
                if (host.activity.isTaskRoot()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("belmevo://m.parcel.example/"));
                    TaskStackBuilder.create((Context) host.activity)

                            .addNextIntent(intent)
                            .startActivities();
                } else {
                    host.activity.finish();
                }
                return true;
            case 2:
                // 以字符串地址打开intent
                try {
                    // The payload must be a String; any other type throws ClassCastException,
                    // which the generic catch below logs. Either way this case returns true, so a
                    // failed launch is not logged as an unhandled navigation.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) target.payload));
                    host.activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    //未能启动
                    ToastUtils.show(Strings.noAppToOpen.getValue());
                } catch (Exception e) {
                    Logger.log(TAG, "启动intent发生未知错误,exception:%s", e.getMessage());
                }
                return true;
            default:
                return false;
        }
    }

    protected boolean handleHostNavigation(final NavigationHost host, final NavigationTarget target) {
        return onHostNavigation(host.activity, target);
    }

    protected boolean handleSecondaryNavigation(final NavigationHost host, final NavigationTarget target) {
        return onSecondaryNavigation(host.activity, target);
    }

    protected boolean onHostNavigation(AppCompatActivity host, final NavigationTarget navigation) {
        return false;
    }

    protected boolean onSecondaryNavigation(AppCompatActivity host, final NavigationTarget navigation) {
        return false;
    }
}
