package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader;

import android.content.Intent;
import android.view.View;

import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader.detail.MyAppViewInavderImageActivity;

public class InvaderAdapterApp$ViewHolder$1 implements View.OnClickListener
{
    public final int position;
    public final InvaderAdapterApp.ViewHolder holder;

    public InvaderAdapterApp$ViewHolder$1(InvaderAdapterApp.ViewHolder viewHolder, int i)
    {
        this.holder = viewHolder;
        this.position = i;
    }

    @Override
    public void onClick(View view)
    {
        InvaderAdapterApp.ViewHolder viewHolder = this.holder;
        int posIndex = this.position;

        // While any item is selected, a click toggles that item's selection instead of opening it.
        if (!viewHolder.adapter.mSelectedPos.isEmpty())
        {
            if (!viewHolder.adapter.mSelectedPos.contains(posIndex))
            {
                viewHolder.adapter.mSelectedPos.add(posIndex);
                if (viewHolder.adapter.mListener != null)
                {
                    ((MyInavderManagerActivity)viewHolder.adapter.mListener).onSelectedImageChanged();
                }
            }
            else
            {
                // The boxed position is removed from the set; remove(Object) is chosen because
                // mSelectedPos is a HashSet.
                viewHolder.adapter.mSelectedPos.remove(posIndex);
                if (viewHolder.adapter.mListener != null)
                {
                    ((MyInavderManagerActivity)viewHolder.adapter.mListener).onSelectedImageChanged();
                }
            }
            // Only this row changes, so a single-item refresh is enough to update its checkbox.
            viewHolder.adapter.notifyItemChanged(posIndex);
            return;
        }

        if (viewHolder.adapter.mListener != null)
        {
            BaseActivityApp activity = (MyInavderManagerActivity)viewHolder.adapter.mListener;
            // The item comes from the activity's static list, not the adapter's own mListPhotos,
            // so both must hold the same order for posIndex to match.
            LockAppMediaObj mediaObj = MyInavderManagerActivity.mListPhotos.get(posIndex);

            Intent intent = new Intent(activity, MyAppViewInavderImageActivity.class);
            intent.putExtra("indexFocus", posIndex);
            intent.putExtra("photo_album", MyInavderManagerActivity.mAlbum);

            // Request code 0 lets the activity recognise the viewer's result.
            activity.startActivityForResult(intent, 0);
        }
    }
}
