/*
 * Dialog for choosing how long an unlocked app stays unlocked before locking again. The seven
 * buttons map by index to timeOutValues. onCreateView reads the stored time-out from Paper and
 * checks the matching button. It then sets listeners that store a new value, reset the unlock
 * state and close the dialog. onStart and onResume both size the window; onResume runs later, so
 * its width is the one left in place.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.dialog.AppBaseDialogFragment;

import io.paperdb.Paper;

import norvodex.patternlock.lockthemes.applock.R;

public class AutoLockTimeOutChooserDialogFragmentApp extends AppBaseDialogFragment {

    public RadioGroup timeOutRadioGroup;
    public RadioButton[] timeOutRadioButtons = new RadioButton[7];
    /**
     * Same order and length as timeOutValues; both loops below depend on there being seven
     * entries.
     */
    public int[] timeOutRadioButtonIds = new int[]{R.id.rb_immediate, R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5, R.id.rb_screen_off};
    // Time-outs in milliseconds; -1 locks again only when the screen turns off
    public int[] timeOutValues = new int[]{0, 5000, 30000, 60000,
            900000, 1800000, -1};

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setTitle(getString(R.string.set_auto_lock_time_out));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auto_lock_time_out_chooser, container, false);
        timeOutRadioGroup = view.findViewById(R.id.rgOpinion);
        // A missing value reads as 0, which checks rb_immediate. The key includes its trailing
        // space, and the listener writes with the identical string, so the two must stay the same.
        int autoLockTimeOut = Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", Integer.valueOf(0));

        for (int i = 0; i < 7; i++) {

            timeOutRadioButtons[i] = view.findViewById(timeOutRadioButtonIds[i]);
            // A stored value not in timeOutValues leaves every button unchecked.
            if (timeOutValues[i] == autoLockTimeOut) {
                timeOutRadioGroup.check(timeOutRadioButtonIds[i]);
            }
        }
        // Listeners are added in a second pass, after every timeOutRadioButtons slot has been
        // filled.
        for (int i = 0; i < 7; i++) {
            final int index = i;
            timeOutRadioButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int timeOut = timeOutValues[index];

                    Paper.book().write("KEY_AUTO_LOCK_TIME_OUT ", timeOut);
                    // Drops the map stored under this key, so no unlock time recorded before the
                    // change is kept.
                    Paper.book().delete("KEY_HASHMAP_LAST_TIME_UNLOCKED_APP");
                    PreferencesThemeHelperLock.getInstance(getContext()).saveBoolean("KEY_APP_IS_UNLOCKED", true);
                    // Only the screen-off choice (-1) sets KEY_IS_ALL_APP_UNLOCKED; other choices
                    // leave whatever value it already had.
                    if (timeOut == -1)
                        Paper.book().write("KEY_IS_ALL_APP_UNLOCKED", Boolean.TRUE);
                    dismiss();
                }
            });
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width is capped at the smaller of the dimen and the screen width. With a 1080 px screen
        // and a 900 px dimen the dialog is 900 px wide; on a 720 px screen it is 720 px.
        int width = getResources().getDimensionPixelSize(R.dimen.with_max_dialog);
        int realWidth = metrics.widthPixels;

        Window window = getDialog().getWindow();
        window.setLayout(Math.min(width, realWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog().getWindow() != null) {
            // Sets 80% of the activity's decor width, so 1080 px gives 864 px. onResume follows
            // onStart in the lifecycle and replaces this width.
            getDialog().getWindow().setLayout(getActivity().getWindow().getDecorView().getWidth() * 8 / 10,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
