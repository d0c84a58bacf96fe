/*
 * Turns MyBaseDialog's layout into an e-mail prompt: onCreateView lets the base inflate and bind,
 * then sets the title, both buttons and an e-mail input type, and installs a base listener. The
 * base lets the right button through only with a non-empty field, and this listener then requires
 * a valid address format. A valid address goes to the host's changeMail and closes the dialog; an
 * invalid one shows a toast and leaves the dialog open.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;

import norvodex.patternlock.lockthemes.applock.R;

public class InputYouSecurityMailDialog extends MyBaseDialog {

    public interface ItfYourSecurityMailListener {
        void changeMail(String newMail);

    }

    /**
     * Hides the base class's mListener, which is why onCreateView assigns the base one through
     * super.
     */
    public ItfYourSecurityMailListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements the interface gets the new address; with any other host a
        // valid address just closes the dialog.
        if (context instanceof ItfYourSecurityMailListener){
            mListener = (ItfYourSecurityMailListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come first: the base inflates the layout and binds tvTile, the buttons and
        // edtContent used below.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Set Title
        String title = getString(R.string.email_to_reset_password);
        tvTile.setText(title);
        // Set Button left
        String strBtnLeft = getString(R.string.action_cancel);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText(strBtnLeft);
        // Set Button Right
        String strBtnRight = getString(R.string.action_ok);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText(strBtnRight);
        // Set Edt
        try {
            edtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } catch (Exception e) {
        }
        super.mListener = new MyBaseDialog.MrDialogListener() {
            @Override
            public void onCLickBtnRight(String strContent) {
                // matches() needs the whole text to fit the pattern, and the base passes the text
                // untrimmed, so leading or trailing spaces make it fail.
                if (strContent == null || !Patterns.EMAIL_ADDRESS.matcher(strContent).matches()){
                    AppLockUtils.showToast(context, getString(R.string.msg_email_incorrect_format));
                    return;
                }
                if (mListener != null) {
                    mListener.changeMail(strContent);
                }
                dismiss();
            }

            @Override
            public void onClickBtnLeft() {
                dismiss();
            }
        };
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // super.onDetach clears only the base listener; this clears the host reference this class
        // holds.
        mListener = null;
    }
}
