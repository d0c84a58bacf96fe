/*
 * Dialog that lets the user pick after how many wrong unlock attempts an intruder selfie is taken,
 * offering 1, 2, 3 or 5. onCreateView inflates the layout and binds radioGroup. It reads the
 * current count from the theme preferences and checks the matching button. It then gives each
 * button a click listener that stores that button's count under the same key and closes the
 * dialog. The three parallel arrays are indexed together, so they must keep the same length and
 * order.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.applocksettings.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvodex.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.dialog.AppBaseDialogFragment;

import norvodex.patternlock.lockthemes.applock.R;

public class AppIntruderCountChooserDialogFragment
        extends AppBaseDialogFragment
{
    @BindView(R.id.rgOpinion)
    public RadioGroup radioGroup;


    public Unbinder unbinder;

    /**
     * Filled in onCreateView; index i pairs with radioButtonIds[i] and intruderCounts[i].
     */
    public RadioButton[] radioButtons = new RadioButton[4];
    public int[] radioButtonIds = {R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4};
    public int[] intruderCounts = {1, 2, 3, 5};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_intruder_count_selector_dialog, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        // Defaults to 3 when nothing is stored, which checks rb_3 (index 2); a stored value
        // outside 1, 2, 3 and 5 leaves no button checked.
        int countOfIncorrectLock = PreferencesThemeHelperLock
                .getInstance(getContext())
                .prefsTheme
                .getInt("KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", 3);

        for (int i = 0; i < 4; i++) {
            radioButtons[i] = rootView.findViewById(radioButtonIds[i]);
            if (intruderCounts[i] == countOfIncorrectLock) {
                // check() marks the button without firing a click listener, and none are attached
                // yet, so preselection writes nothing.
                radioGroup.check(radioButtonIds[i]);
            }
        }
        // Runs after the first loop so every radioButtons slot is filled before a listener is set
        // on it.
        for (int i = 0; i < 4; i++) {
            // Copied into a final local so the anonymous listener captures this iteration's index.
            final int i1 = i;
            radioButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int intruderCount = intruderCounts[i1];
                    PreferencesThemeHelperLock preferencesThemeHelperLock = PreferencesThemeHelperLock.getInstance
                            (getContext());
                        // A fresh editor is stored on the shared helper instance, then the count
                        // is put and apply() commits it to SharedPreferences in the background.
                        preferencesThemeHelperLock.editor =
                                preferencesThemeHelperLock.prefsTheme.edit();
                        preferencesThemeHelperLock.editor.putInt("KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", intruderCount);
                        preferencesThemeHelperLock.editor.apply();

                    dismiss();
                }
            });
        }
        return rootView;

    }
}
