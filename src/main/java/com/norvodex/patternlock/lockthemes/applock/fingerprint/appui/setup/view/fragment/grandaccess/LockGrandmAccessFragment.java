/*
 * Setup step that asks the user to grant usage-data access. onCreate reads a fingerprint-support
 * flag from the arguments. In onCreateView and onResume, a granted permission disables the turn-on
 * button, shows the enabled label and runs the restart-service check. The button opens the usage
 * access settings. Submit goes to the next setup step when fingerprint is supported; otherwise it
 * finishes setup and opens main.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.grandaccess;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.MyBaseFragment;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.AppsSetupActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.ApplicationLockModules;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.data.MyDataManager;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ChinaAppDeviceUtilsLock;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.ViewHideUtils;

import norvodex.patternlock.lockthemes.applock.R;

public class LockGrandmAccessFragment extends MyBaseFragment implements View.OnClickListener {

  @BindView(R.id.btn_turn_on_use_access)
  public LinearLayout btnTurnOnUseAccess;
  @BindView(R.id.btnturnontext)
  public TextView btnturnontext;
  @BindView(R.id.layout_enable_access_container)
  public View layoutGrandAccessContainer;
  @BindView(R.id.tv_title_enable_access)
  public TextView tvTitleEnableAccess;
  /**
   * Defaults to false when no arguments were given or the key is absent.
   */
  public boolean mIsSupportFingerprint;
  public Unbinder unbinder;

  /**
   * The platform recreates fragments through this no-argument constructor, so the fingerprint flag
   * has to arrive through the arguments.
   */
  public LockGrandmAccessFragment() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mIsSupportFingerprint = getArguments().getBoolean("IS_SUPPORT_FINGER_PRINT", false);
    }
  }
  public Unbinder fragmentUnbinder;
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_grand_access, container, false);
    // Binding must come first, because the code below uses the bound fields.
    unbinder = ButterKnife.bind(this, view);
    if (ApplicationLockModules.getInstant().checkPermissions
        .isEnabledUseDataAccess(context)) {
      btnTurnOnUseAccess.setEnabled(false);
      btnturnontext.setText(getString(R.string.enabled));
      ChinaAppDeviceUtilsLock.checkEnableRestartService(getActivity());
    }
    MyDataManager myDataManager = ApplicationLockModules.getInstant().dataManager;
    // The access container is shown only on Lollipop (API 21) and above, and hidden on older
    // releases.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      layoutGrandAccessContainer.setVisibility(View.GONE);
    } else {
      layoutGrandAccessContainer.setVisibility(View.VISIBLE);
    }

    tvTitleEnableAccess.setSelected(true);
    fragmentUnbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the bound views when the fragment's view is destroyed.
    unbinder.unbind();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Checking again on resume means that after the user returns from the settings screen, a newly
    // granted permission shows as enabled.
    if (ApplicationLockModules.getInstant().checkPermissions
        .isEnabledUseDataAccess(context)) {
      btnTurnOnUseAccess.setEnabled(false);
      btnturnontext.setText(getString(R.string.enabled));
      ChinaAppDeviceUtilsLock.checkEnableRestartService(getActivity());
    }
  }

  /**
   * Both ids route to this one method, which tells them apart by view id.
   */
  @OnClick({R.id.btn_turn_on_use_access, R.id.layout_submit})
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_turn_on_use_access:
        ViewHideUtils.startUsageAccessSettings(getActivity());
        break;
      case R.id.layout_submit:
        // With the flag true, setup moves on to the fingerprint step; with it false, setup ends
        // here and goes to main.
        if (mIsSupportFingerprint) {
          ((AppsSetupActivityApp) getActivity()).goToNextStep();
        } else {
          ((AppsSetupActivityApp) getActivity()).establishedAndGoToMain();
        }
        break;
    }
  }
}
