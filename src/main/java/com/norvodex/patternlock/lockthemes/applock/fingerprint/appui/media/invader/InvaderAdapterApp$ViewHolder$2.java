package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader;

import android.view.View;

public class InvaderAdapterApp$ViewHolder$2 implements View.OnLongClickListener
{
    public final int position;
    public final InvaderAdapterApp.ViewHolder holder;

    public InvaderAdapterApp$ViewHolder$2(InvaderAdapterApp.ViewHolder viewHolder, int i)
    {
        this.holder = viewHolder;
        this.position = i;
    }

    @Override
    public boolean onLongClick(View arg0)
    {
        InvaderAdapterApp.ViewHolder viewHolder = this.holder;
        int posIndex = this.position;

        // A long press always adds the item and so starts selection mode; adding an already
        // selected position changes nothing.
        viewHolder.adapter.mSelectedPos.add(posIndex);
        if (viewHolder.adapter.mListener != null)
        {
            ((MyInavderManagerActivity)viewHolder.adapter.mListener).onSelectedImageChanged();
        }
        viewHolder.adapter.notifyItemChanged(posIndex);

        // Returning true consumes the event so no ordinary click follows.
        return true;
    }
}
