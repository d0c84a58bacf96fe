/*
 * Shows a dialog for changing the security email, reusing MyBaseDialog's layout with a title,
 * Cancel and Change buttons, and an edit text prefilled from the "CUR_EMAILS" argument. The dialog
 * installs the base dialog's button listener. A Change tap checks the typed text against Android's
 * email pattern. A valid address is handed to the host when the host implements
 * ChangeSecurityMailListener; otherwise it is saved through MyThemeModules and a success toast is
 * shown. The keyboard is hidden whenever the dialog closes, and onDetach drops the host reference.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.norvodex.lock.themes.MyThemeModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.LockToastUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import norvodex.patternlock.lockthemes.applock.R;

public class MyChangeAppSecurityMailDialog extends MyBaseDialog {

    public interface ChangeSecurityMailListener {
        void changeMail(String newEmail);
    }

    public ChangeSecurityMailListener mListener;
    public String mCurrEmail;

    public MyChangeAppSecurityMailDialog() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that doesn't implement the interface leaves mListener null, which later selects
        // the MyThemeModules save path.
        if (context instanceof ChangeSecurityMailListener) {
            mListener = (ChangeSecurityMailListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A missing key leaves mCurrEmail null, so the edit text starts empty.
            mCurrEmail = getArguments().getString("CUR_EMAILS");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base class inflates and binds the layout, so tvTile, btnLeft, btnRight and
        // edtContent are usable only after this call.
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        final String title = getString(R.string.title_change_security_mail);

        tvTile.setText(title);

        String btnLeftTitle = getString(R.string.action_cancel);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText(btnLeftTitle);

        String btnRightTitle = getString(R.string.action_change);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(btnRightTitle);

        if (!TextHideUtils.isEmpty(mCurrEmail)) {
            edtContent.setText(mCurrEmail);
            edtContent.post(new Runnable() {
                @Override
                public void run() {
                    edtContent.setSelection(mCurrEmail.length());
                }
            });
        }
        try {
            // Combining the text class with the email variation asks the keyboard for an email
            // layout.
            edtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } catch (Exception e) {
        }

        // listener for the dialog buttons
        super.mListener = new MrDialogListener() {
            @Override
            public void onClickBtnLeft() {
                // The keyboard is hidden before dismiss so it does not stay open over the host
                // screen.
                ViewHideUtils.hideKeyboardFrom(getActivity(), edtContent);
                dismiss();
            }

            @Override
            public void onCLickBtnRight(String email) {
                // check email is corrected format or not
                if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    // A null or malformed entry such as "abc" fails the pattern, shows a toast and
                    // returns early, so the dialog stays open for correction.
                    AppLockUtils.showToast(context, getString(R.string.msg_email_incorrect_format));
                    return;
                }

                // check mail changed is null or not
                if (null != mListener)
                    mListener.changeMail(email);
                else {
                    // This is the fallback when no host listener was found in onAttach.
                    MyThemeModules.getInstance().saveRestoreEmail(context, email);
                    LockToastUtils.show(R.string.msg_success);
                }
                // Dismissal happens only after a valid address has been delivered or saved.
                ViewHideUtils.hideKeyboardFrom(getActivity(), edtContent);
                dismiss();
            }
        };

        return view;
    }


    @Override
    public void onDetach() {
        // The focused view's window token is needed to close the soft keyboard. getCurrentFocus
        // can be null, which is why it is checked.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (activity.getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
        super.onDetach();

        // The host reference is cleared so the detached fragment holds no activity.
        mListener = null;
    }

}
