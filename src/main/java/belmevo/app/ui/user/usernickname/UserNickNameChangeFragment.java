/*
 * A dialog lets the user edit a nickname. It is prefilled from the "OLD_ALIAS" argument, and each
 * change is reported to the host activity through OnNickNameChangeListener. onAttach casts the
 * activity to that listener before the dialog is built. The positive button's click handler is
 * installed in onShow and checks the text before notifying. A text watcher disables that button
 * while the text is over 20 characters, and onStop hides the soft keyboard that the dialog forces
 * open.
 */
package belmevo.app.ui.user.usernickname;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import belmevo.app.globals.keys.ButtonStrings2;
import belmevo.app.globals.keys.ErrorMessages;
import belmevo.app.globals.keys.NicknameTexts;
import belmevo.app.ui.user.R;
import belmevo.app.uikit.utils.ToastUtils;

public class UserNickNameChangeFragment extends DialogFragment {
    private EditText nickNameInput;
    /**
     * Holds the host activity, assigned in onAttach. It is null-checked before each notification.
     */
    private OnNickNameChangeListener nickNameListener;
    private TextInputLayout inputLayout;

    public interface OnNickNameChangeListener {
        /**
         * Called only with a name that differs from OLD_ALIAS and has at most 20 characters. An
         * empty string passes both checks and is delivered too.
         */
        void onNickNameChange(String alias);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_change_nickname, null);
        inputLayout = (TextInputLayout) rootView.findViewById(R.id.text_input_layout);
        nickNameInput = inputLayout.getEditText();
        // getArguments() must be non-null and should carry OLD_ALIAS. A missing key gives null,
        // which setText shows as empty text.
        final String oldAlias = getArguments().getString("OLD_ALIAS");
        nickNameInput.setText(oldAlias);
        nickNameInput.requestFocus();
        // Puts the cursor after the prefilled name, so typing appends to it.
        nickNameInput.setSelection(nickNameInput.getText().length());
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.YqDialogStyle);
        // Both buttons get null listeners here, so the negative one just closes the dialog. The
        // positive one is rewired in onShow, because AlertDialog.getButton returns the button only
        // once the dialog has been created.
        builder.setTitle(NicknameTexts.TITLE.getValue())
                .setPositiveButton(ButtonStrings2.positive.getValue(), null)
                .setNegativeButton(ButtonStrings2.negative.getValue(), null);
        builder.setView(rootView);
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                // A listener set directly on the Button replaces the dialog's own click handling.
                // The dialog therefore does not close by itself after a valid name is submitted.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String newAlias = nickNameInput.getText().toString();
                        // An unchanged name only closes the dialog. TextUtils.equals also counts
                        // two nulls as equal.
                        if (TextUtils.equals(oldAlias, newAlias)) {
                            dialog.dismiss();
                            return;
                        }
                        // This is a second guard next to the watcher, which already disables the
                        // button above 20 characters. Here the dialog shows a toast and closes
                        // without notifying.
                        if (newAlias.length() > 20) {
                            ToastUtils.showToast(getContext(), ErrorMessages.byCode.lookup(String.valueOf(-11010201)).replace("{0}", "200"));
                            dialog.dismiss();
                            return;
                        }
                        // A changed, valid name is passed on, and the dialog is not dismissed at
                        // this point.
                        if (nickNameListener != null) {
                            nickNameListener.onNickNameChange(newAlias);
                        }
                    }
                });
            }
        });
        nickNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher is registered after the initial setText, so it fires only on later
                // edits, when the dialog is showing. For example, 20 characters leave the button
                // enabled and 21 disable it.
                Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                button.setEnabled(editable.length() <= 20);
            }
        });

        // Keeps the soft keyboard open whenever the dialog window is shown.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return dialog;
    }

    @Override
    public void onStop() {
        // Hides the keyboard via the activity's currently focused view before stopping. Nothing
        // happens when no view has focus or the input method is inactive.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        super.onStop();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the listener makes attaching fail with a rethrown
            // ClassCastException.
            nickNameListener = (OnNickNameChangeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onReNameListener");
        }
    }
}
