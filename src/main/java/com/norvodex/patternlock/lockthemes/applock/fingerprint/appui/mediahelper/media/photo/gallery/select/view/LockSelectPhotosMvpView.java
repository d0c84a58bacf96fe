package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;

import java.util.Vector;

/**
 * Contract between the photo-selection screen and its presenter; the presenter calls these to
 * drive the view.
 */
public interface LockSelectPhotosMvpView extends AppBaseMvpView {
    void onFinish();

    void emptyPhotoNeedPrivate();

    /**
     * Hàm hiển thị Title
     */
    void showTitleToolbar(String nameAlbum);

    /**
     * Hàm hiển thị popup xác nhận có di chuyển ảnh trên Gallery vô PrivateVault khgon
     */
    void confirmMovePhotosToPrivateVault();

    /**
     * Hàm hỏi xác nhận khi người dùng nhấn Back
     */
    void confirmOnBackPressed();

    /**
     * Receives the album's media as a Vector and hands it to the view for display.
     */
    void displayPhotosInAlbum(Vector<LockAppMediaObj> lockAppMediaObjs);
}
