/*
 * A RecyclerView that toggles against a separate empty view, showing the list when the adapter has
 * items and the empty view when it has none. checkIfEmpty runs after an adapter is set or swapped,
 * after setEmptyView, and on the adapter's change, insert and remove notifications through a
 * shared observer. The observer is moved from the old adapter to the new one so only the current
 * adapter drives the toggle.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyEmptyRecyclerView extends RecyclerView {
    public View emptyView;
    public MyEmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    /**
     * Only notifications that can change the item count trigger a recheck, while range changes and
     * moves are not overridden.
     */
    public final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public void checkIfEmpty() {
        // Nothing changes until both an empty view and an adapter exist. With 0 items, the empty
        // view becomes VISIBLE and the list GONE, and with 3 items the reverse.
        if (emptyView != null && getAdapter() != null) {
            emptyView.setVisibility(getAdapter().getItemCount() > 0 ? GONE : VISIBLE);
            setVisibility(getAdapter().getItemCount() > 0 ? VISIBLE : GONE);
        }
    }
    public void setEmptyView(View emptyView) {
        // The previous empty view is hidden so it doesn't stay on screen once replaced.
        if (this.emptyView != null)  this.emptyView.setVisibility(View.GONE);
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Unregistering from the old adapter stops it from toggling views it no longer backs.
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }

        super.setAdapter(adapter);
        // The check runs after super so getAdapter returns the new adapter.
        checkIfEmpty();
    }
    @Override
    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
        final Adapter oldAdapter = getAdapter();
        if(oldAdapter!=null){
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        if(adapter!=null){
            adapter.registerAdapterDataObserver(observer);
        }
        super.swapAdapter(adapter, removeAndRecycleExistingViews);
        // As in setAdapter, the check runs after the swap so it counts the new adapter's items.
        checkIfEmpty();
    }
}
