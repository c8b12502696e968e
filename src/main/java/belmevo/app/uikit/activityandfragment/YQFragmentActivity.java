/*
 * Hosts a single DialogFragment whose class name comes from the launching intent's CLASS_NAME
 * extra. onCreate creates that class by reflection, copies the intent extras into its arguments
 * and shows it tagged with the class name. Any failure to load, create or cast the class is logged
 * and finishes the activity. The dialog returns its outcome through YQDialogFragment.sendResult,
 * which sets this activity's result and finishes it, and finish suppresses the exit animation.
 */
package belmevo.app.uikit.activityandfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

import belmevo.app.fundamental.log.Logger;

/**
 * 对话框Activity app内使用,YQFragmentActivity
 */

public class YQFragmentActivity extends YQActivity {
    public static final String TAG = YQFragmentActivity.class.getSimpleName();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            Logger.error(TAG, "参数为空");
            finish();
            return;
        }
        try {
            Class fragmentClass = getFragmentClass();
            // The lookup uses the same tag passed to show below; without it, a recreated activity
            // would display two copies of the dialog.
            if (getSupportFragmentManager().findFragmentByTag(fragmentClass.getName()) != null) {
                // 已由FragmentManager恢复，不再重复显示
                return;
            }
            // newInstance needs a public no-argument constructor; a class that is not a
            // DialogFragment fails this cast and lands in the ClassCastException branch.
            DialogFragment dialogFragment = (DialogFragment) fragmentClass.newInstance();
            Bundle arguments = getIntent().getExtras();
            if (arguments == null) {
                arguments = new Bundle();
            } else {
                // 重新创建新Bundle，修改Bundle内容不会影响Intent
                arguments = new Bundle(arguments);
            }
            dialogFragment.setArguments(arguments);
            dialogFragment.show(getSupportFragmentManager(), fragmentClass.getName());
        } catch (InstantiationException e) {
            Logger.error(TAG, "创建fragment失败,exception:%s", e);
            finish();
        } catch (IllegalAccessException e) {
            Logger.error(TAG, "创建fragment失败,exception:%s", e);
            finish();
        } catch (ClassNotFoundException e) {
            Logger.error(TAG, "创建fragment失败,exception:%s", e);
            finish();
        } catch (ClassCastException e) {
            Logger.error(TAG, "创建fragment失败,exception:%s", e);
            finish();
        }
    }

    /**
     * Throws ClassNotFoundException both when the extra is absent and when Class.forName cannot
     * load the name, so onCreate handles both cases the same way.
     */
    public Class getFragmentClass() throws ClassNotFoundException {
        String className = getIntent().getStringExtra("CLASS_NAME");
        if (className == null) {
            throw new ClassNotFoundException("CLASS_NAME extra is missing");
        }
        return Class.forName(className);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animation resources removes the exit transition, so this window
        // leaves together with its dialog.
        overridePendingTransition(0, 0);
    }
}
