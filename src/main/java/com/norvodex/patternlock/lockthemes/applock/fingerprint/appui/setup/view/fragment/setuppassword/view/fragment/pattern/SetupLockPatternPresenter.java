package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.setup.view.fragment.setuppassword.view.fragment.pattern;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvodex.lock.themes.custom.pattern.MyPoint;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBasePresenter;

import java.util.List;

/**
 * Drives the two-step pattern setup (draw, then draw again) and reports each outcome to the
 * attached view.
 */
public class SetupLockPatternPresenter extends AppBasePresenter<SetupLockPatternMvpView>{
    // Trạng thái số 1 là lúc bắt đầu đặt pattern lock
    public int mState;

    // Password đã lưu ở lần nhập đầu
    public String mSavedPassword;

    /**
     * Every new presenter starts in state 1, so a recreated fragment always begins with the first
     * drawing.
     */
    public SetupLockPatternPresenter() {
        super();
        mState = 1;
    }

    public void onNewPassword(String newPassword) {
        // Kiểm tra để test password mới được hay chưa ? độ dài tối thiểu
        boolean isPatternAccepted = new Gson().<List<MyPoint>>fromJson(newPassword , new TypeToken<List<MyPoint>>(){}.getType()).size() >= 4;
        if (!isPatternAccepted) {// nếu không được thì báo lỗi
            mvpView.onPatternNotAcceptable();
            return;
        }
        // State 1 saves the first drawing and moves to state 2, where the next drawing must equal
        // the saved JSON string exactly, point order included.
        if (mState == 1) {// State 1 là lúc đầu mới thiết lập
            mSavedPassword = newPassword;
            // Sau đó nhập lại 1 lần nữa xem có đúng không
            mvpView.switchToConfirmingState();
            mState = 2;// chuẩn bị lên trạng thái 2 : nhập lại
        } else if (mState == 2) {// trạng thái 2 này là lúc mà nhập lại password mới để chắc chắn, xem có khớp password cũ hay không
            // Của password cần đối chiếu
            mSavedPassword.equals(newPassword);
            // On a mismatch the state stays 2, so the user redraws against the same saved pattern
            // until onRefresh sets state 1 again.
            if (mSavedPassword.equals(newPassword))// lệnh này để kiểm tra hai cái password có bằng nhau hay không ? có thì ok còn không thì báo lỗi thôi
                mvpView.onPatternConfirmed(newPassword);
            else
                mvpView.onPatternNotMatched();
        }
    }
}
