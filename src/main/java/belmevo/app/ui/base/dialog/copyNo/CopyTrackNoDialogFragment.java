/*
 * Shows a non-cancelable dialog prefilled with a tracking number from the "message" argument plus
 * an optional memo, and on confirm stores the number and opens the result screen. The text is
 * parsed by TrackNOValidation; a validation error shows a toast and leaves the dialog open.
 * Otherwise the first parsed number is looked up or inserted with the memo as its alias, passed to
 * the backend to restore its query, and the result activity is started in a fresh task. Both
 * buttons end by calling onCancel, which finishes the host activity. A text watcher enables
 * confirm only for a non-blank number and a memo of at most 200 characters.
 */
package belmevo.app.ui.base.dialog.copyNo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.commonbusinesslayer.TrackNOValidation;
import belmevo.app.fundamental.logging.Analytics2;
import belmevo.app.fundamental.log.Logger;
import belmevo.app.globals.keys.AppStrings;
import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.ValidationMessages;
import belmevo.app.trackrecorddal.TrackRecord;
import belmevo.app.trackrecorddal.TrackRecordDALManager;
import belmevo.app.ui.track.R;
import belmevo.app.ui.track.di.TrackDependencies;
import belmevo.app.ui.track.trackresult.common.TrackResultActivity;
import belmevo.app.uikit.utils.ToastUtils;

/**
 * 复制单号的对话框
 * <p/>
 */
public class CopyTrackNoDialogFragment extends DialogFragment{

    /**
     * Kept as fields so the click handlers and text watcher created later in onCreateDialog can
     * read the current text.
     */
    private EditText trackNoInput;
    private EditText memoInput;

    public static final String TAG =
            CopyTrackNoDialogFragment.class.getName();

    public CopyTrackNoDialogFragment(){

    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState){

        setCancelable(false);

        Bundle args = getArguments();
        String title = AppStrings.dialogTitle.getValue();
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_copy_track_no,null);
        ((TextView)v.findViewById(R.id.tv_title)).setText(title);
        trackNoInput = ((TextInputLayout)v.findViewById(R.id.track_no_input_layout)).getEditText();
        trackNoInput.setHint(AppStrings.trackNoHint.getValue());
        memoInput = ((TextInputLayout)v.findViewById(R.id.memo_input_layout)).getEditText();
        memoInput.setHint(AppStrings.memoHint.getValue());
        String trackNo = args.getString("message");

        TrackDependencies trackDependencies = TrackDependencies.getInstance();
        final TrackRecordDALManager manager = trackDependencies.getTrackRecordManager();
        // When the prefilled number already has a stored record, the host activity is asked to
        // finish; the dialog is still built and returned below.
        TrackRecord record = manager.findRecord(trackNo);
        if (record != null) {
            getActivity().finish();
        }

        trackNoInput.setText(trackNo);
        trackNoInput.requestFocus();

        // The buttons get null listeners here and their real handlers are set in onShow, because a
        // handler set through setPositiveButton would close the dialog after every click, even
        // when validation fails.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.copyNoDialogStyle)
                .setView(v)
                .setPositiveButton(ButtonStrings2.yes.getValue(), null)
                .setNegativeButton(ButtonStrings2.no.getValue(), null);

        final AlertDialog dialog = builder.create();

        // getButton only returns the buttons once the dialog is shown, so the click handlers are
        // attached here.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {

                final AlertDialog d = (AlertDialog) dialogInterface;
                d.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                String newText = trackNoInput.getText().toString();

                                String trackNo;
                                List<String> strings;
                                try {
                                    // The parser can return several numbers from one text; only
                                    // the first is used below.
                                    strings = TrackNOValidation.parseTrackNos(newText);
                                } catch (TrackNOValidation.InvalidInputException e) {
                                    String msg = "";
                                    // Code 0 maps to the invalid-characters message and code 1 to
                                    // the length message; any other code also uses the
                                    // invalid-characters message and logs the raw input.
                                    switch(e.getStatusCode()){
                                        case 0:
                                            Logger.info(TAG, "文本包含非法字符");
                                            Analytics2.trackEvent("单号输入页-查询异常前端", "特殊字符", 0L);
                                            msg = ValidationMessages.invalidCharsMessage.getValue();
                                            break;
                                        case 1:
                                            Analytics2.trackEvent("单号输入页-查询异常前端", "长度限制", 0L);
                                            Logger.info(TAG, "单个单号长度超长");
                                            msg = ValidationMessages.lengthMessage.getValue();
                                            break;
                                        default:
                                            msg = ValidationMessages.invalidCharsMessage.getValue();
                                            Logger.warn(TAG, "异常过滤结果 文本框内容:%s",newText);
                                            break;
                                    }
                                    ToastUtils.showToast(CopyTrackNoDialogFragment.this.getContext(),msg);
                                    return;
                                }

                                // An empty parse result returns without a toast, so the dialog
                                // simply stays open.
                                if (strings.size() == 0) {
                                    return;
                                }

                                trackNo = strings.get(0);
                                TrackRecordDALManager DALManager = manager;

                                TrackRecord record = DALManager.findRecord(trackNo);
                                // An existing record is reused, so a repeated number isn't
                                // inserted twice and the typed memo is ignored in that case.
                                if (record == null) {
                                    record = new TrackRecord();
                                    // Defaults are applied before the number and alias are set, so
                                    // those two fields aren't overwritten.
                                    DALManager.resetToDefaults(record);
                                    record.setTrackNo(trackNo);
                                    record.setTrackNoAlias(memoInput.getText().toString());
                                    DALManager.insertRecord(record);
                                }
                                List<TrackRecord> trackRecords = new ArrayList<>();
                                trackRecords.add(record);
                                // The backend takes a list, so the single record is wrapped in a
                                // one-item list.
                                TrackDependencies.getInstance().getBackendService().restoreQueries(trackRecords);

                                Intent i = new Intent(getActivity(), TrackResultActivity.class);
                                // NEW_TASK together with CLEAR_TASK clears the current task, so
                                // the result activity becomes the root of a new one.
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                i.putExtra("trackNo", trackNo);
                                getActivity().startActivity(i);


                                // Closes the flow through onCancel, which finishes the host
                                // activity. The analytics label that follows is "00" when the memo
                                // is empty and "10" otherwise.
                                CopyTrackNoDialogFragment.this.onCancel(dialogInterface);
                                //CHECKSTYLE IGNORE LineLength FOR NEXT LINE
                                Analytics2.trackEvent("首页-单号弹窗", "确认 | " + (TextUtils.isEmpty(memoInput.getText().toString()) ? "00" : "10"));
                            }
                        });

                // Cancel logs its event and then closes the flow through onCancel, just as confirm
                // does.
                d.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Analytics2.trackEvent("首页-单号弹窗", "取消");
                                CopyTrackNoDialogFragment.this.onCancel(dialogInterface);
                            }
                        });

            }
        });

        // A single watcher is shared by both fields, so an edit to either one re-evaluates the
        // positive button.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only after an edit, and the watcher is added after the number is prefilled,
                // so the button starts enabled. Example: a memo of 201 characters, or a number of
                // only spaces that trims to length 0, disables it.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(memoInput.getText().toString().length() <= 200 && trackNoInput.getText().toString().trim().length() > 0);
            }
        };

        trackNoInput.addTextChangedListener(textWatcher);
        memoInput.addTextChangedListener(textWatcher);
        // Keeps the soft keyboard open when the dialog appears, since the number field already has
        // focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog){
        super.onCancel(dialog);
        // Cancelling the dialog also ends the host activity.
        getActivity().finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // The focused view's window token is needed to hide the keyboard; with nothing focused the
        // step is skipped.
        View v = getActivity ().getCurrentFocus ();
        if (v != null) {
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        super.onStop();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
