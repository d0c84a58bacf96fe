/*
 * Inflates the fingerprint setup layout and binds its two buttons and the note text through
 * ButterKnife. The Unbinder returned by bind is kept because the fragment's view can be destroyed
 * while the fragment lives on, and onDestroyView calls unbind so the fields stop pointing at dead
 * views.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.fingerprint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MyBaseFragment;

import norvodex.patternlock.lockthemes.applock.R;

/**
 * Fingerprint step of setup: it offers to enroll a fingerprint in the system security settings or
 * to finish setup without one. The clicks are wired by its _ViewBinding.
 */
public class LockFingerPrintFragmentApp extends MyBaseFragment {

    @BindView(R.id.btn_enable)
    public Button btnEnable;
    @BindView(R.id.btn_not_now)
    public Button btnNotNow;
    @BindView(R.id.tv_note)
    public TextView tvNote;
    /**
     * Set only in onCreateView, so onDestroyView relies on that having run first.
     */
    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_finger_print, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
