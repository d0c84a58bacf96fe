/*
 * ButterKnife binding for the gallery DIY screen. It extends the gallery binding, finds and casts
 * the required confirm button, and on unbind clears it before the parent binding unbinds.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.selectphotos;

import android.view.View;

import butterknife.internal.Utils;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyCustomButton;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.GalleryAppMediaActivity_ViewBinding;

import norvodex.patternlock.lockthemes.applock.R;

public class MyGalleryPhotoDiyActivity_ViewBinding extends GalleryAppMediaActivity_ViewBinding {

	public MyGalleryPhotoDiyActivity target;

	public MyGalleryPhotoDiyActivity_ViewBinding(MyGalleryPhotoDiyActivity target, View source) {
		super(target, source);

		this.target = target;

		// findRequiredView fails with the given field description if the layout has no
		// btn_diy_confirm.
		target.mBtnConfirm = Utils.castView(Utils.findRequiredView(source, R.id.btn_diy_confirm, "field 'mBtnConfirm'"), R.id.btn_diy_confirm, "field 'mBtnConfirm'", MyCustomButton.class);
	}

	@Override
	public void unbind() {
		MyGalleryPhotoDiyActivity target = this.target;
		if (target == null) {
			// target is nulled on the first unbind, so a second call throws.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mBtnConfirm = null;

		super.unbind();
	}

}
