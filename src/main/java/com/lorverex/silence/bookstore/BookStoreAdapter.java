/*
 * Feeds Book items into the shared summary-adapter base, building each row as a BookStoreItemView.
 * Taps and long presses on a row's layoutItem go to one ClickCallback. The callback gets the
 * holder's adapter position read when the event happens, not at bind time, so the position matches
 * the data after the list is replaced.
 */
package com.lorverex.silence.bookstore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorverex.silence.model.Book;

import io.github.tortetor.music.ui.common.AbstractSummaryAdapter;

import java.util.List;

public class BookStoreAdapter extends AbstractSummaryAdapter<Book, BookStoreItemView> {


    Context mContext;
    public BookStoreAdapter(Context context, List<Book> books) {
        super(context, books);
        mContext=context;

    }

    @Override
    protected BookStoreItemView createView(Context context) {
        return new BookStoreItemView(context);
    }

    /**
     * No end summary is shown for books.
     */
    @Override
    protected String getEndSummaryText(int position) {
        return "";
    }

    /**
     * BookStoreActivity implements this and registers itself through setClickCallback.
     */
    interface ClickCallback {
        void onItemClick(View itemView, int position);

        void onItemLongClick(View itemView, int position);

    }

    private ClickCallback mClickCallback;

    public void setClickCallback(ClickCallback clickCallback) {

        mClickCallback = clickCallback;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {



        final RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Listeners are set once per holder here rather than in bind, so rebinding a recycled view
        // adds none. Holders whose view is some other type get no listeners.
        if (holder.itemView instanceof BookStoreItemView) {
            final BookStoreItemView itemView = (BookStoreItemView) holder.itemView;

            itemView.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int i = holder.getAdapterPosition();
                    // While no callback is set, taps are ignored.
                    if (mClickCallback != null) {

                        mClickCallback.onItemClick(itemView.layoutItem, i);
                    }
                    
                }
            });
            itemView.layoutItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int i = holder.getAdapterPosition();
                    if (mClickCallback != null) {
                        mClickCallback.onItemLongClick(itemView.layoutItem, i);
                    }

                    // Consumed, so releasing the long press does not click the tile as well.
                    return true;
                }
            });
        }
        return holder;
    }
}
