/*
 * Callbacks the hidden-photo presenter uses to show the loaded private albums or an empty state;
 * loadBannerAdds is also declared for the screen implementing this view.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.vault.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;

import java.util.ArrayList;

public interface MyHiddenPhotoMvpView extends AppBaseMvpView {

    void loadBannerAdds();

    void loadPrivateAlbumPhotos(ArrayList<AppLockMediaAlbum> albums);

    void emptyPrivatePhotos();

}
