/*
 * Feeds BookOnline items to BookOnlineItemView rows through AbstractSummaryAdapter, which builds
 * each row with createView. onCreateViewHolder adds a click listener on each row's action area.
 * The listener passes that row's views and current position to the registered AddDownloadCallback,
 * which the activity implements to start downloads.
 */
package com.lorverex.silence.bookonline;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorverex.silence.model.BookOnline;

import io.github.tortetor.music.ui.common.AbstractSummaryAdapter;

import java.util.List;

public class BookOnlineAdapter extends AbstractSummaryAdapter<BookOnline, BookOnlineItemView> {

    Context mContext;
    AddDownloadCallback mDownloadCallback;

    public BookOnlineAdapter(Context context, List<BookOnline> onlineBooks) {
        super(context, onlineBooks);
        mContext = context;
    }

    @Override
    protected BookOnlineItemView createView(Context context) {
        return new BookOnlineItemView(context);
    }

    @Override
    protected String getEndSummaryText(int count) {
        return "";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Holders the base class builds around other views get no listener.
        if (holder.itemView instanceof BookOnlineItemView) {
            final BookOnlineItemView itemView = (BookOnlineItemView) holder.itemView;
            itemView.buttonAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than when the holder is created,
                    // because holders are reused for different items.
                    int pos = holder.getAdapterPosition();
                    // With no callback registered, taps on the action area do nothing.
                    if (mDownloadCallback != null)
                        mDownloadCallback.onAction(itemView.buttonAction,itemView.imageAction,itemView.textAction, pos);
                }
            });
        }
        return holder;
    }

    public void setAddDownloadCallback(AddDownloadCallback callback) {
        mDownloadCallback = callback;
    }

    interface AddDownloadCallback{
        public void onAction(View btn, AppCompatImageView imageView, TextView tv, int pos);
    }


}
