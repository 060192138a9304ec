/*
 * Binds Friend items to FriendItemView rows on top of AbstractSummaryAdapter, which builds each
 * row through createView. onCreateViewHolder adds click and long-click listeners to a row's
 * layoutItem that forward the holder's current adapter position to the registered ClickCallback.
 * The summary text at the end of the list is always empty.
 */
package com.lorverex.silence.friend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorverex.silence.model.Friend;

import io.github.tortetor.music.ui.common.AbstractSummaryAdapter;

import java.util.List;

public class FriendAdapter extends AbstractSummaryAdapter<Friend, FriendItemView> {

    Context mContext;

    public FriendAdapter(Context context, List<Friend> friends) {
        super(context, friends);
        mContext = context;
    }

    @Override
    protected FriendItemView createView(Context context) {
        return new FriendItemView(context);
    }

    @Override
    protected String getEndSummaryText(int count) {
        // Returns an empty string for every count, including zero.
        return "";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Only FriendItemView rows get listeners; any other view the base class creates is
        // returned unchanged.
        if (holder.itemView instanceof FriendItemView) {
            final FriendItemView itemView = (FriendItemView) holder.itemView;

            itemView.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not when the holder is made, because one
                    // holder is reused for different rows as the list scrolls.
                    int pos = holder.getAdapterPosition();
                    // With no callback registered, clicks do nothing.
                    if (mClickCallback != null) {
                        mClickCallback.onItemClick(itemView.layoutItem, pos);
                    }
                }
            });

            itemView.layoutItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (mClickCallback != null) {
                        mClickCallback.onItemLongClick(itemView.layoutItem, pos);
                    }
                    // The long press is consumed, so the click listener does not fire on release.
                    return true;
                }
            });
        }
        return holder;
    }

    /**
     * Null until setClickCallback is called; FriendActivity sets it right after building the
     * adapter.
     */
    private ClickCallback mClickCallback;

    public void setClickCallback(ClickCallback clickCallback) {
        mClickCallback = clickCallback;
    }

    /**
     * Implemented by FriendActivity, which opens a chat on click and does nothing on long click.
     */
    interface ClickCallback {

        void onItemClick(View itemView, int position);

        void onItemLongClick(View itemView, int position);

    }

}
