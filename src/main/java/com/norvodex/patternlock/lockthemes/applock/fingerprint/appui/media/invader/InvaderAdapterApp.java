/*
 * RecyclerView adapter that loads each row's image with Glide and runs a simple multi-select mode.
 * Selected rows are tracked by adapter position in mSelectedPos. While that set is empty, a tap
 * opens the detail activity for that index, and a long press starts selection by adding the row.
 * Once anything is selected, taps toggle rows instead. Each change calls back the listener, which
 * must be a MyInavderManagerActivity because it is cast to one, and then rebinds the affected rows
 * so checkbox visibility catches up.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.appbase.BaseActivityApp;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.invader.detail.MyAppViewInavderImageActivity;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;

import java.util.HashSet;
import java.util.Vector;

import norvodex.patternlock.lockthemes.applock.R;

import unnamed.Utils2;

public class InvaderAdapterApp extends RecyclerView.Adapter
{
    /**
     * Backing data for getItemCount and onBindViewHolder; the entries of mSelectedPos are
     * positions into this list.
     */
    public Vector<LockAppMediaObj> mListPhotos;
    /**
     * Holds row positions, not media ids, so each entry refers to whatever item currently sits at
     * that position.
     */
    public HashSet<Integer> mSelectedPos;

    public OnItemClickListener mListener;

    // =========================================================================
    // CONSTRUCTOR
    // =========================================================================

    public InvaderAdapterApp()
    {
        this.mListPhotos = new Vector<>();
        this.mSelectedPos = new HashSet();
    }

    // =========================================================================
    // PUBLIC METHOD
    // =========================================================================
    public void clearSelectedPos()
    {
        // Emptying the set ends selection mode, so the next tap opens an item again instead of
        // toggling it.
        mSelectedPos.clear();

        if (mListener != null)
        {
            ((MyInavderManagerActivity)mListener).onSelectedImageChanged();
        }
        // A full refresh is used because any number of rows may have had a visible checkbox.
        notifyDataSetChanged();
    }


    // =========================================================================
    // INTERFACE
    // =========================================================================

    public interface OnItemClickListener
    {
    }

    // =========================================================================
    // ADAPTER
    // =========================================================================
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ViewHolder(Utils2.inflateLayout(parent, R.layout.item_intruder_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position)
    {
        ViewHolder holder = (ViewHolder) viewHolder;

        Context context = holder.imageView.getContext();
        String uri = holder.adapter.mListPhotos.get(position).uri;
        ImageView img = holder.imageView;
        // Glide is asked to load only when there is a context, a non-empty uri and a target view;
        // otherwise no load starts for this row.
        if (context != null && !TextHideUtils.isEmpty(uri) && img != null)
        {
            Glide.with(context).load(uri).into(img);
        }

        holder.mItemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ViewHolder viewHolder = holder;
                // The position captured at bind time is the one that gets toggled or opened.
                int posIndex = position;

                // A non-empty set means selection mode, where a tap toggles this row: with {2,5}
                // selected, tapping 5 leaves {2}, and tapping 7 gives {2,5,7}.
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
                        // posIndex is autoboxed, so the matching Integer entry is removed from the
                        // set.
                        viewHolder.adapter.mSelectedPos.remove(posIndex);
                        if (viewHolder.adapter.mListener != null)
                        {
                            ((MyInavderManagerActivity)viewHolder.adapter.mListener).onSelectedImageChanged();
                        }
                    }
                    // Rebinding just this row re-runs the checkbox visibility check at the end of
                    // onBindViewHolder.
                    viewHolder.adapter.notifyItemChanged(posIndex);
                    return;
                }

                // Outside selection mode, a tap opens the detail screen and passes it the index
                // and the activity's static album; with no listener, nothing happens.
                if (viewHolder.adapter.mListener != null)
                {
                    BaseActivityApp activity = (MyInavderManagerActivity)viewHolder.adapter.mListener;
                    LockAppMediaObj mediaObj = MyInavderManagerActivity.mListPhotos.get(posIndex);

                    Intent intent = new Intent(activity, MyAppViewInavderImageActivity.class);
                    intent.putExtra("indexFocus", posIndex);
                    intent.putExtra("photo_album", MyInavderManagerActivity.mAlbum);

                    activity.startActivityForResult(intent, 0);
                }
            }
        });
        holder.mItemView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View arg0)
            {
                ViewHolder viewHolder = holder;
                int posIndex = position;

                // Adding to a set has no effect on a row that is already selected, but the
                // listener is still notified.
                viewHolder.adapter.mSelectedPos.add(posIndex);
                if (viewHolder.adapter.mListener != null)
                {
                    ((MyInavderManagerActivity)viewHolder.adapter.mListener).onSelectedImageChanged();
                }
                viewHolder.adapter.notifyItemChanged(posIndex);

                // Returning true consumes the long press, so no click is delivered for the same
                // gesture.
                return true;
            }
        });

        // Visibility is set on every bind in both directions because holders are recycled and may
        // still show an earlier row's state.
        holder.checkbox.setVisibility(holder.adapter.mSelectedPos.contains(position) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount()
    {
        return mListPhotos.size();
    }

    // =========================================================================
    // VIEW HOLDER CLASS
    // =========================================================================

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public final InvaderAdapterApp adapter;
        public final View mItemView;
        @BindView(R.id.imageView)
        public ImageView imageView;
        @BindView(R.id.checkbox)
        public CheckBox checkbox;

        public ViewHolder(View itemView)
        {
            super(itemView);
            // Keeps the owning adapter so the listeners built in onBindViewHolder reach its list,
            // selection set and listener through the holder.
            adapter = InvaderAdapterApp.this;

            // ButterKnife finds InvaderAdapterApp$ViewHolder_ViewBinding from this class's binary
            // name and fills imageView and checkbox.
            ButterKnife.bind((Object) this, itemView);
            mItemView = itemView;
        }
    }

    public class IntruderAdapter$ViewHolder_ViewBinding implements Unbinder
    {
        @Override
        public void unbind()
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }

}
