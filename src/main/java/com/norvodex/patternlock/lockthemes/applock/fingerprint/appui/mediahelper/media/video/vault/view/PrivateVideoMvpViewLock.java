/*
 * Defines the contract that the private-video presenter drives. emptyPrivateVideo is called when
 * no albums are found, and loadPrivateAlbumVideos is called with the albums otherwise.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.video.vault.view;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.AppLockMediaAlbum;

import java.util.ArrayList;

public interface PrivateVideoMvpViewLock extends AppBaseMvpView {


	void emptyPrivateVideo();
	public void loadPrivateAlbumVideos(ArrayList<AppLockMediaAlbum> photos);
  	public void loadBannerAdds();

 
}
