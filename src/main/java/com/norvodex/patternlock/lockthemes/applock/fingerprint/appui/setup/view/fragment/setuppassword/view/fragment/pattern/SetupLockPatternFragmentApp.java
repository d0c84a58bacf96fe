/*
 * Runs the two-step pattern setup screen: the user draws a pattern, draws it again, and the
 * confirmed pattern goes to a listener. onCreateView builds a fresh SetupLockPatternPresenter,
 * points it back at this fragment, and registers the dot listener. Each finished drawing becomes a
 * JSON list of row/column points that the presenter judges. The presenter then calls back into
 * this fragment's view methods to show warnings, switch to confirming, or pass the result on.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.pattern;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.google.gson.Gson;
import com.norvodex.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.norvodex.lock.themes.custom.pattern.MyPoint;
import com.norvodex.lock.themes.custom.view.ScaledImageViewApp;
import com.norvodex.lock.themes.data.entity.AppBaseTheme;
import com.norvodex.lock.themes.data.entity.AppPatternTheme;
import com.norvodex.lock.themes.data.theme.AppThemeHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.BaseSetupMyPasswordFragmentApp;

import java.util.ArrayList;
import java.util.List;

import norvodex.patternlock.lockthemes.applock.R;

public class SetupLockPatternFragmentApp extends BaseSetupMyPasswordFragmentApp implements SetupLockPatternMvpView {
	public PatternLockView mPatternView;
	public TextView mTvState;
	public ScaledImageViewApp mImgDefaultIcon;
	/**
	 * Assigned only in onCreateView, and read without a null check by the listener callbacks and
	 * getCurrentState, so those must not run before the view exists.
	 */
	public SetupLockPatternPresenter mPresenter;
	/**
	 * Set from outside through setPasswordCheckListener; while it is null a confirmed pattern is
	 * simply dropped.
	 */
	public CheckAuthUnlockListenerApp mPasswordCheckListener;
	
//---------------------------------------------------------------------------------------------------------------------------------	
	public PatternLockViewListener mPatternLockViewListener = new PatternLockViewListener() {
		
		@Override
		public void onStarted() {
		}

		@Override
		public void onProgress(List<PatternLockView.Dot> list) {
			// updateStateText blanks the label, so a warning from the last attempt disappears as
			// soon as a new drawing starts.
			mPresenter.mvpView.updateStateText(mPresenter.mState);
		}

		@Override
		public void onComplete(List<PatternLockView.Dot> list) {
			// Points keep drawing order, e.g. dots (0,0) then (1,1) give two points in that order;
			// the JSON string is compared exactly, so the same dots drawn in another order do not
			// match.
			List<MyPoint> points = new ArrayList<>();
			for (int i = 0; i < list.size(); i++){
				points.add(i , new MyPoint(list.get(i).getRow() , list.get(i).getColumn()));
			}
			String patternData = new Gson().toJson(points);
			PatternLockUtils.patternToString(mPatternView , list);
			
			// The presenter rejects fewer than 4 points, stores the first accepted pattern while
			// in state 1, and in state 2 compares the new one with the stored string.
			mPresenter.onNewPassword(patternData);
		}

		@Override
		public void onCleared() {
		}
	};
	
//---------------------------------------------------------------------------------------------------------------------------------	
	@Override
	public int getCurrentState() {
		// 1 while drawing the first pattern, 2 while confirming it.
		return mPresenter.mState;
	}
	
	
//---------------------------------------------------------------------------------------------------------------------------------	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_setup_pattern , container , false);
		mPresenter = new SetupLockPatternPresenter();
		// Set before the listener is added, because every presenter callback goes through mvpView.
		mPresenter.mvpView = this;
		mPatternView = view.findViewById(R.id.pv_setup_pattern);
		mTvState = view.findViewById(R.id.tv_state_setup_pattern);
		mImgDefaultIcon = view.findViewById(R.id.img_setup_pattern_default_icon);
		mImgDefaultIcon.setVisibility(View.VISIBLE);
		//Khởi tạo các listener 
		mPatternView.addPatternLockListener(mPatternLockViewListener);
		// The theme is applied only after setup is reported finished and the selected theme has
		// style 0, which is the case cast to AppPatternTheme.
		if (PatternLockUtils.isAppSetupFinished()) {
			AppBaseTheme selectedTheme = AppThemeHelper.getInstance(mPresenter.mvpView.getContext())
					.getSelectedTheme(mPresenter.mvpView.getContext());
			if (selectedTheme.style == 0) {
				mPresenter.mvpView.setPassTheme((AppPatternTheme) selectedTheme);
			}
		}
		return view;
	}
	@Override
	public void updateStateText(int state) {
		// The state is ignored; the label is always cleared.
		mTvState.setText("");
	}

	@Override
	public void onPatternNotAcceptable() {
		// The presenter keeps its state, so a short drawing during confirmation still leaves it in
		// state 2.
		mTvState.setText(this.getResources().getText(R.string.warning_pattern_not_acceptable));
		mPatternView.resetPattern();
	}

	@Override
	public void onPatternNotMatched() {
		// State stays 2, so the next drawing is compared again with the first pattern.
		mTvState.setText(getResources().getText(R.string.pattern_not_matched));
		mPatternView.resetPattern();
	}

	@Override
	public void onPatternConfirmed(String patternStr) {
		if (mPasswordCheckListener != null)
			mPasswordCheckListener.onPasswordConfirmed(patternStr);
	}

	@Override
	public void switchToConfirmingState() {
		mTvState.setText(getText(R.string.draw_pattern_again));
		mPatternView.resetPattern();
	}
	@Override
	public void setPasswordCheckListener(CheckAuthUnlockListenerApp listener) {
		mPasswordCheckListener = listener;
	}
	@Override
	public void onRefresh() {
		if (mPresenter != null) {
			// Back to state 1; the next accepted drawing overwrites the saved pattern.
			mPresenter.mState = 1;
			mPresenter.mvpView.refreshLayout();
		}
	}
	@Override
	public void refreshLayout() {
		mPatternView.resetPattern();
		mTvState.setText(this.getResources().getText(R.string.draw_locker_pattern));
	}
	@Override
	public void setDefaultIconVisibility(final boolean visible) {
		// The timer branch covers the icon not being bound yet when this is called.
		if (mImgDefaultIcon != null)
			mImgDefaultIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		else {
			// Đoạn này để phòng hờ trường hợp mImgDefaultIcon lúc đầu chưa kịp set lên thì phải đợi
			CountDownTimer countDownTimer = new CountDownTimer(500, 50) {
				@Override
				public void onTick(long millisUntilFinished) {
					// Retried on each tick, about every 50 ms for 500 ms; if the icon is still
					// null when the timer ends, nothing is set.
					if (mImgDefaultIcon != null)// như luồng trên
						mImgDefaultIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
				}
				@Override
				public void onFinish() {
				}
			};
			countDownTimer.start();
		}
	}
	@Override
	public void setPassTheme(AppPatternTheme patternTheme) {
		if (mPatternView != null)
			mPatternView.setTheme(patternTheme);
		if (mTvState != null)
			mTvState.setTextColor(getResources().getColor(patternTheme.textColor));
		// Theme id 1 shows the default icon; every other id hides it.
		if (patternTheme.themeId == 1) {
			setDefaultIconVisibility(true);
		} else {
			setDefaultIconVisibility(false);
		}
	}
}
