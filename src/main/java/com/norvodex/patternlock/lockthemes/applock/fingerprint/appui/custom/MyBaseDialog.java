/*
 * A reusable DialogFragment with a title, a text field and left and right buttons. onAttach keeps
 * the context, onCreateView drops the title bar and inflates and binds the layout, onResume sizes
 * the window, and onDismiss hides the keyboard. Taps reach onClick, which passes them to the
 * MrDialogListener that a subclass or caller installs, holding the right button back while the
 * field is empty. onDetach clears that listener, so one set before detaching is gone afterwards.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;

import norvodex.patternlock.lockthemes.applock.R;

import timber.log.Timber;

public class MyBaseDialog extends DialogFragment {

    @BindView(R.id.tv_title)
    public TextView tvTile;
    @BindView(R.id.btn_left)
    public Button btnLeft;
    @BindView(R.id.btn_right)
    public Button btnRight;
    @BindView(R.id.edt_content)
    public EditText edtContent;

    public interface MrDialogListener {

        void onCLickBtnRight(String edtContent);
        void onClickBtnLeft();
    }

    // Listener to send data between Dialog for Activity
    public MrDialogListener mListener;
    /**
     * Kept from onAttach for the keyboard service in onDismiss and for subclasses such as the
     * toast in InputYouSecurityMailDialog.
     */
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Done here because a window feature must be requested before DialogFragment makes the
        // returned view the dialog's content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A tap outside does not close the dialog; this setting leaves Back as it is.
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_base, container, false);
        Timber.d("bindview");
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                if (mListener != null) {
                    mListener.onClickBtnLeft();
                }
                break;
            case R.id.btn_right:
                // The only check is for emptiness; the raw, untrimmed text goes to
                // onCLickBtnRight, and format checks are left to the listener, as
                // InputYouSecurityMailDialog does. With no listener set, a filled field makes the
                // tap do nothing.
                if (TextHideUtils.isEmpty(edtContent.getText().toString())) {
                    edtContent.setError(getString(R.string.hint_input_your_mail));
                } else {
                    if (mListener != null) {
                        mListener.onCLickBtnRight(edtContent.getText().toString());
                    }
                }
                break;

        }

    }

    /**
     * Runs after onClick for the left button: the left button always closes the dialog, also when
     * no listener took the tap.
     */
    public void onClickLeft() {
        dismiss();
    }


    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The width is the smaller of this dimension and the screen width: for example 400 px on a
        // 360 px screen gives 360, and the height wraps the content.
        int width = getResources().getDimensionPixelSize(R.dimen.with_max_dialog);
        int widthScreen = metrics.widthPixels;
        Window window = getDialog().getWindow();
        window.setLayout(Math.min(width, widthScreen), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // hide the soft keyboard
        if (edtContent != null && context != null) {
            // The window token of edtContent names the window whose keyboard is closed; any
            // failure is ignored and the dismiss still completes.
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edtContent.getWindowToken(), 0);
            } catch (Exception e) {
            }
        }
    }
}
