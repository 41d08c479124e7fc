/*
 * Stand-in for RealmRecyclerViewAdapter of Realm's Android adapters (1.x constructor), on androidx
 * RecyclerView. It shows a RealmResults list; with autoUpdate it calls notifyDataSetChanged() on the main
 * thread after commits to the results' store while it is attached to a RecyclerView.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RealmRecyclerViewAdapter<T extends RealmObject, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {

    protected final Context context;
    private final OrderedRealmCollection<T> adapterData;
    private final boolean hasAutoUpdates;
    private final Handler handler = new Handler(Looper.getMainLooper());
    // Several commits before the main thread runs give one notifyDataSetChanged().
    private final AtomicBoolean changePending = new AtomicBoolean();
    private final Runnable changeListener = () -> {
        if (changePending.compareAndSet(false, true)) {
            handler.post(() -> {
                changePending.set(false);
                notifyDataSetChanged();
            });
        }
    };

    public RealmRecyclerViewAdapter(Context context, OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.context = context;
        this.adapterData = data;
        this.hasAutoUpdates = autoUpdate;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (hasAutoUpdates && adapterData instanceof RealmResults) {
            ((RealmResults<T>) adapterData).addChangeListener(changeListener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (hasAutoUpdates && adapterData instanceof RealmResults) {
            ((RealmResults<T>) adapterData).removeChangeListener(changeListener);
        }
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }
}
