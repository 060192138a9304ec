/*
 * Feeds Friend items into a RecyclerView through AbstractSummaryAdapter, creating one
 * FriendItemView per row and routing taps on each row to a ClickCallback. Listeners are attached
 * once per view holder when it is created, not on every bind, and read the row's position only
 * when tapped. DashboardFragment registers itself as the callback.
 */
package com.lorverex.silence.dash;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorverex.silence.model.Friend;

import io.github.tortetor.music.ui.common.AbstractSummaryAdapter;

import java.util.List;

public class FriendAdapter extends AbstractSummaryAdapter<Friend, FriendItemView> {

    Context mContext;

    public FriendAdapter(Context context, List<Friend> data) {
        super(context, data);
        mContext = context;
    }

    @Override
    protected FriendItemView createView(Context context) {
        return new FriendItemView(context);
    }

    @Override
    protected String getEndSummaryText(int position) {
        // Every row gets an empty end summary.
        return "";
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base class builds the holder; this override only adds listeners, and only when the
        // item view is a FriendItemView.
        final RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        final View itemView = holder.itemView;
        if (itemView instanceof FriendItemView) {
            final FriendItemView item = (FriendItemView) itemView;
            item.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time because a holder is reused for different
                    // rows; a position captured at creation would point at the wrong friend.
                    int pos = holder.getAdapterPosition();
                    // With no callback registered, taps and long presses do nothing.
                    if (mClickCallback != null) {
                        mClickCallback.onItemClick(item.layoutItem, pos);
                    }
                }
            });
            item.layoutItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (mClickCallback != null) {
                        mClickCallback.onItemLongClick(item.layoutItem, pos);
                    }
                    // The long press is consumed, so no click follows on release.
                    return true;
                }
            });
        }
        return holder;
    }

    /**
     * DashboardFragment implements this to open a chat on tap; the position is an index into the
     * adapter's current data.
     */
    interface ClickCallback {
        void onItemClick(View itemView, int position);

        void onItemLongClick(View itemView, int position);
    }

    private ClickCallback mClickCallback;

    public void setClickCallback(ClickCallback callback) {
        mClickCallback = callback;
    }

}
