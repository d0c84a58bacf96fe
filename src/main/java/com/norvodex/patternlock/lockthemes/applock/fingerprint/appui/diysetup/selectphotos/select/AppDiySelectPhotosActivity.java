/*
 * Lets the user pick photos for a custom lock setup: a presenter, linked both ways to a photo
 * helper and registered on EventBus, loads album photos, and this activity marks the ones already
 * chosen, shows them in a RecyclerView and counts them against a fixed target of 10. The confirm
 * button opens the confirm-password screen with the selection, and it is enabled only when exactly
 * 10 are chosen. Back returns the current selection as the result. The two confirmation dialogs
 * share one tracked dialog field.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.selectphotos.select;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.AppBaseMediaActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.AppViewToolBar;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom.MyCustomButton;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.confirmpass.AppDiySetupConfirmPassActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.diysetup.selectphotos.select.view.LetsDiySelectPhotosAdapter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.model.AppSelectPhotosHelper;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.presenter.MySelectPhotosPresenter;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.mediahelper.media.photo.gallery.select.view.LockSelectPhotosMvpView;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.MyAnimationUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;

import norvodex.patternlock.lockthemes.applock.R;

import timber.log.Timber;

public class AppDiySelectPhotosActivity extends AppBaseMediaActivity implements AppViewToolBar.ItfToolbarClickListener, LetsDiySelectPhotosAdapter.ItfSelectPhotoListener, LockSelectPhotosMvpView {
    @BindView(R.id.btn_ok)
    public ImageView mImgSelectPhoto;
    @BindView(R.id.rv_photos)
    public RecyclerView rvPhotos;
    @BindView(R.id.view_root)
    public View viewRoot;

    /**
     * Holds the confirmation dialog currently on screen; each confirm method dismisses and nulls
     * it before building a new one, so a second call replaces the dialog rather than stacking
     * another.
     */
    public AlertDialog mConfirmActionDialog;
    /**
     * Photos chosen so far; its size drives the counter and the enabled state of the confirm
     * button, and it is sent back as the activity result and forwarded to the next screen.
     * displayPhotosInAlbum replaces it with the list carried in the launching intent.
     */
    public ArrayList<LockAppMediaObj> mListGallerySelectedPhotos = new ArrayList<>();
    public AppViewToolBar mToolbar;
    public ArrayList<LockAppMediaObj> mPairPhotos;
    public LetsDiySelectPhotosAdapter photosAdapter;
    public MyCustomButton confirmButton;

    public AppSelectPhotosHelper mSelectPhotosHelper;
    public MySelectPhotosPresenter presenter;

    @Override
    public void confirmMovePhotosToPrivateVault() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String string = getString(R.string.title_move_in_media);
        builder.setTitle(string);
        String string2 = getString(R.string.msg_confirm_to_move_into_private_vault);
        builder.setMessage(string2);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                presenter.movePhotosToVault();
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.setIcon(R.drawable.ic_lock);
        // Not cancelable, so touching outside or pressing back cannot dismiss it; the user has to
        // answer Yes or No.
        builder.setCancelable(false);
        mConfirmActionDialog = builder.show();
    }

    @Override
    public void confirmOnBackPressed() {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String string = getString(R.string.msg_discard_selected);
        builder.setMessage(string);
        builder.setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // OK finishes without calling setResult, unlike onBackPressed, which returns the
                // selection.
                finish();
            }
        });
        builder.setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.setCancelable(false);
        mConfirmActionDialog = builder.show();
    }

    @Override
    public void displayPhotosInAlbum(Vector<LockAppMediaObj> vector) {
        // Precondition: the launching intent carries extras holding EXTRA_SELECTED_PHOTOS.
        this.mListGallerySelectedPhotos = (ArrayList) getIntent().getExtras().getSerializable("EXTRA_SELECTED_PHOTOS");
        // Mark album photos that were already selected before
        for (LockAppMediaObj wrapperPhoto : vector) {
            boolean exists = false;
            // Linear scan by mediaId, so the cost is album size times selection size. Example:
            // album ids 3, 5 and 7 with selected ids 5 and 9 flag only the photo with id 5, and id
            // 9 matches nothing.
            Iterator it = this.mListGallerySelectedPhotos.iterator();
            while (true) {
                if (it.hasNext()) {
                    LockAppMediaObj selectedPhoto = (LockAppMediaObj) it.next();
                    // Null album entries never match, so they stay in the list unflagged.
                    if (wrapperPhoto != null && wrapperPhoto.mediaId == selectedPhoto.mediaId) {
                        exists = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (exists) {
                wrapperPhoto.isSelected = true;
            }
        }
        // Cleared and refilled in place because the adapter was given this same list instance, and
        // reassigning the field would leave the adapter showing the old list.
        mPairPhotos.clear();
        mPairPhotos.addAll(vector);
        photosAdapter.notifyDataSetChanged();
    }

    @Override
    public void emptyPhotoNeedPrivate() {
        String msg = getString(R.string.msg_please_choose_at_least_one);
        AppLockUtils.showToast(getApplicationContext(), msg);
    }

    /**
     * Back, from the system or the toolbar's left icon, returns the current selection with
     * RESULT_OK instead of showing the discard dialog from confirmOnBackPressed.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_SELECTED_PHOTOS", mListGallerySelectedPhotos);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.btn_ok)
    public void onClick(View v) {
        v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        // The animation runs before the id check, so any view routed here animates even when it is
        // not btn_ok.
        if (v.getId() != R.id.btn_ok) {
            return;
        }
        presenter.validateBeforeToPrivateVault();
    }

    @Override
    public void onClickImgLeft() {
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_photo);
        presenter = new MySelectPhotosPresenter(this);
        this.presenter.mvpView = this;
        EventBus.getDefault().register(presenter);

        this.mSelectPhotosHelper = new AppSelectPhotosHelper(this);
        MySelectPhotosPresenter currentPresenter = this.presenter;
        AppSelectPhotosHelper helper = this.mSelectPhotosHelper;
        // Presenter and helper are linked both ways through mHelper and
        // mGetAlbumAndMoveToVaultResult, so both links are set before getPhotoInAlbums runs.
        currentPresenter.mHelper = helper;
        helper.mGetAlbumAndMoveToVaultResult = currentPresenter;
        // Binding has to happen before viewRoot and rvPhotos are used below, because the fields
        // are null until then.
        ButterKnife.bind(this, getWindow().getDecorView());

        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;

        this.mPairPhotos = new ArrayList<>();
        this.photosAdapter = new LetsDiySelectPhotosAdapter(this, this.mPairPhotos);

        this.photosAdapter.mListener = this;
        rvPhotos.setAdapter(this.photosAdapter);

        confirmButton = (MyCustomButton) findViewById(R.id.btn_diy_confirm);
        confirmButton.setVisibility(View.VISIBLE);
        // The DIY confirm button takes the place of the btn_ok image, so the vault flow through
        // onClick cannot be reached from this screen.
        mImgSelectPhoto.setVisibility(View.GONE);

        // At this point the selection is still the empty initial list, so the button starts
        // disabled; onResume then sets its text and state from the real count.
        if (mListGallerySelectedPhotos.size() != 10) {
            confirmButton.setEnabled(false);
        }
        viewRoot.setBackgroundResource(R.drawable.gradient_pink_selector);

        confirmButton.setOnClickListener(v -> {
            Intent intent = new Intent(AppDiySelectPhotosActivity.this, AppDiySetupConfirmPassActivity.class);
            intent.putExtra("EXTRA_SELECTED_PHOTOS", mListGallerySelectedPhotos);
            // The theme index is passed through and defaults to 0 when it is absent. The
            // secondary-password flag is forwarded as true whenever the extra is present, whatever
            // its stored value.
            intent.putExtra("INDEX_THEME", getIntent().getIntExtra("INDEX_THEME", 0));
            if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
                intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
            }

            Timber.d("INDEX_THEME: " + getIntent().getIntExtra("INDEX_THEME", 0));
            startActivityForResult(intent, 101);
        });

        // broadcastReceiver is inherited and filtered on INTENT_FILTER_FINISH_ACTIVITY. It is
        // unregistered in onDestroy, so that registration and this one stay paired.
        AppLockUtils.registerReceiverNotExported(this, broadcastReceiver, new IntentFilter("INTENT_FILTER_FINISH_ACTIVITY"));
        overridePendingTransition(0, 0);
        // Loading starts last because displayPhotosInAlbum writes to mPairPhotos and
        // photosAdapter, which must already exist.
        this.presenter.getPhotoInAlbums(getIntent());
    }
    @Override
    public void showTitleToolbar(String title) {
        // The title is set only when the toolbar view exists.
        if (mToolbar.toolbar != null) {
            mToolbar.tvTitle.setText(title);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are cleared and the presenter detached so that callbacks arriving after
        // destruction are not delivered through these references.
        mToolbar.mListener = null;
        photosAdapter.mListener = null;
        presenter.detachView();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateConfirmButton();
    }

    /**
     * Builds the label as the confirm text followed by "(n/10)". With 7 selected it shows (7/10)
     * and stays disabled. Only exactly 10 enables it, so 11 disables it as well.
     */
    public final void updateConfirmButton() {
        StringBuilder builder = new StringBuilder();
        builder.append(getResources().getString(R.string.confirm_photos));
        builder.append(" (");
        builder.append(String.valueOf(mListGallerySelectedPhotos.size()));
        builder.append("/");
        builder.append(String.valueOf(10));
        builder.append(")");

        confirmButton.setText(builder.toString());
        confirmButton.setEnabled(mListGallerySelectedPhotos.size() == 10 ? true : false);
    }
}
