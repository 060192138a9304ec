/*
 * Backs a RecyclerView with a list whose rows are subclass-made views that bind their own item:
 * onCreateViewHolder wraps a new view in a bare holder and wires its click, onBindViewHolder hands
 * it the item and position, and getItemCount follows the list, so adapter positions map one to one
 * onto list indexes.
 */
package io.github.tortetor.music.ui.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import io.github.tortetor.music.ui.base.adapter.IAdapterView;
import io.github.tortetor.music.ui.base.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are views that bind their own item. Position 0 is the first item.
 */
public abstract class AbstractSummaryAdapter<T, V extends View & IAdapterView<T>>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private List<T> mData;
    private OnItemClickListener mItemClickListener;

    public AbstractSummaryAdapter(Context context, List<T> data) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing; a
        // non-null list is kept as given, not copied.
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract V createView(Context context);

    protected abstract String getEndSummaryText(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        V view = createView(mContext);
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because a recycled holder shows other items;
                // it is NO_POSITION while the row is being removed or the data changed before a
                // new layout.
                int position = holder.getAdapterPosition();
                if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    /**
     * The cast holds because every holder's itemView comes from createView, which returns a V.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((V) holder.itemView).bind(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Only swaps the list; the RecyclerView shows it after the caller notifies the change.
     */
    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }
}
