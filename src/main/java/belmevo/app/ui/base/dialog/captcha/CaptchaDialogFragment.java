/*
 * Blocks tracking-number submission behind a captcha. The list of tracking numbers arrives in the
 * arguments. A CaptchaManager fetches captcha images and validates the typed answer, reporting
 * through an image callback and a result listener wired up in onCreateDialog. Only a result code
 * of 1 hands the list to a TrackServicePresenter for loading and submission before the host
 * activity is finished. Both objects are fields shared by the callbacks and the lifecycle methods:
 * onResume registers the presenter and requests an image, while onSaveInstanceState, onDestroy and
 * the cancel paths cancel requests or unregister.
 */
package belmevo.app.ui.base.dialog.captcha;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import belmevo.app.commonbusinesslayer.captcha.CaptchaManager;
import belmevo.app.commonbusinesslayer.captcha.ImageCallback;
import belmevo.app.commonbusinesslayer.captcha.ResultListener;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.CaptchaStrings;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.ui.trackmanage.TrackServicePresenter;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.uikit.utils.ToastUtils;

/**
 * 验证码界面的对话框
 */
public class CaptchaDialogFragment extends DialogFragment {

    public static final String TAG = "CaptchaDialogFragment";
    /** 验证码更新器 */
    private CaptchaManager captchaLoader;
    /** 物流记录更新器 */
    private TrackServicePresenter captchaRecorder;

    private TextView tipsView;
    private TextView changePinView;
    private ImageView pinImage;
    private TextInputLayout inputLayout;
    private View changePinLayout;
    /**
     * Tracking numbers submitted once the captcha is accepted; null if the caller put no list
     * under the key read in onCreateDialog.
     */
    private List<String> trackNoList;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        setCancelable(false);

        Bundle bundle = getArguments();
        trackNoList = bundle.getStringArrayList("CaptchaTrackNoList");

        TrackDependencies trackDependencies = TrackDependencies.getInstance();
        captchaLoader = new CaptchaManager(trackDependencies.getNetwork(), trackDependencies.getUserManager());
        captchaRecorder = new TrackServicePresenter(null);

        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_captcha_dialog, null);
        tipsView = (TextView) view.findViewById(R.id.tv_tips);
        changePinView = (TextView) view.findViewById(R.id.tv_pin_change);
        pinImage = (ImageView) view.findViewById(R.id.iv_pin);
        inputLayout = (TextInputLayout) view.findViewById(R.id.text_input_layout);
        inputLayout.setHintEnabled(false);
        inputLayout.setErrorEnabled(false);
        changePinLayout = view.findViewById(R.id.ll_change_pin);

        //设置字符串资源
        tipsView.setText(CaptchaStrings.tips.lookup("-8"));
        changePinView.setText(DefaultStrings.changePin.getValue());

        captchaLoader.setImageCallback(new ImageCallback() {
            @Override
            public void onImageLoaded(Bitmap img) {
                // The image may arrive after the fragment is detached; getResources would then
                // throw, so the callback returns early.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // A null bitmap means the load failed, so the label switches to the failure text
                // in red. The next successful load restores the change-pin text and its gray
                // color.
                if (img == null) {
                    //验证码加载失败时显示失败状态图
                    pinImage.setImageResource(R.drawable.error_state_image);
                    changePinView.setText(DefaultStrings.loadFailed.getValue());
                    changePinView.setTextColor(getResources().getColor(R.color.red_500));
                } else {
                    pinImage.setImageBitmap(img);
                    changePinView.setText(DefaultStrings.changePin.getValue());
                    changePinView.setTextColor(getResources().getColor(R.color.text_color_black_transparent_54));
                }
            }
        });

        // 点击刷新验证码。
        changePinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipped while a request is running, so repeated taps do not queue extra image
                // loads; the loading placeholder stays until onImageLoaded replaces it.
                if (!captchaLoader.isRequestRunning()) {
                    pinImage.setImageResource(R.drawable.loading_state_image);
                    captchaLoader.requestImage();
                }
            }
        });

        // 输入完毕后，监听到提交的时候，执行验证码验证操作
        inputLayout.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits and is consumed; any other action returns false and
                // keeps default handling. Input is upper-cased with Locale.ENGLISH and trimmed, so
                // " ab3x " is sent as "AB3X" whatever the device locale.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    captchaLoader.validateCaptcha(inputLayout.getEditText().getText().toString().toUpperCase(Locale.ENGLISH).trim());
                    return true;
                }
                return false;
            }
        });
        inputLayout.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.YqDialogStyle);
        // Both buttons get null listeners here, and their real click handlers are set in onShow.
        // This keeps a tap on the positive button from closing the dialog, so a wrong answer can
        // be retried in place.
        builder.setView(view)
                .setNegativeButton(ButtonStrings2.negativeButton.getValue(), null)
                .setPositiveButton(ButtonStrings2.positiveButton.getValue(), null);
        //这里创建出了dialog 一定要重用，不然获取的button会为空
        final AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Unlike the Done key path, this one skips validation while any captcha request is
                // still running.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!captchaLoader.isRequestRunning()) {
                            captchaLoader.validateCaptcha(inputLayout.getEditText().getText().toString().toUpperCase(Locale.ENGLISH).trim());
                        }
                    }
                });
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Pending captcha requests are cancelled before the host activity is
                        // finished.
                        captchaLoader.cancelRequests();
                        getActivity().finish();
                    }
                });
            }
        });
        // 验证码验证结果回调
        captchaLoader.setResultListener(new ResultListener() {
            @Override
            public void onValidationResult(int code) {
                // Any code other than the three handled below falls through and is ignored.
                switch (code) {
                    // An accepted answer starts submission of trackNoList, then unregisters the
                    // presenter and finishes the host activity.
                    case 1:
                        //验证码输入正确
                        captchaRecorder.loadRecordsAndSubmit(trackNoList);
                        captchaRecorder.unregister();
                        getActivity().finish();
                        break;
                    case -1:
                        //验证码错误
                        if (getActivity() == null || !isAdded()) {
                            return;
                        }
                        // A wrong answer also fetches a fresh image and shows an error under the
                        // field.
                        captchaLoader.requestImage();
                        pinImage.setImageResource(R.drawable.loading_state_image);
                        inputLayout.setError(DefaultStrings.wrongPin.getValue());
                        //验证码错误时清空EditText
                        inputLayout.getEditText().setText("");
                        break;
                    case -2:
                        //网络错误
                        ToastUtils.showToast(getActivity(), DefaultStrings.loadFailed.getValue());
                        break;
                }
            }
        });
        // Keeps the soft keyboard open whenever the dialog window has focus, so the answer can be
        // typed at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        //在关闭dialog的时候，隐藏软键盘，避免activity关闭后，有软键盘残留。
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        super.onCancel(dialog);
        // Unregisters the presenter and closes the host activity, so cancelling the captcha also
        // leaves the screen.
        captchaRecorder.unregister();
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on every resume and is undone in onDestroy, on cancel and after a
        // successful submit.
        captchaRecorder.register();
        // Since onSaveInstanceState cancels requests, a fragment returning to the foreground
        // fetches a new image here unless a request is already running.
        if(!captchaLoader.isRequestRunning()) {
            pinImage.setImageResource(R.drawable.loading_state_image);
            captchaLoader.requestImage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        captchaLoader.cancelRequests();
        captchaRecorder.unregister();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Drops in-flight captcha requests before state is saved; onResume requests a fresh image
        // when the fragment comes back.
        captchaLoader.cancelRequests();
        super.onSaveInstanceState(outState);
    }
}
