/*
 * Adapts a list of SongOnline items to SongOnlineItemView rows, leaving the list, view creation
 * and binding to AbstractSummaryAdapter. Its one addition sends a tap on a row's action area to
 * the registered AddDownloadCallback, with the row's views and current adapter position;
 * FolderFragment uses this to start a download.
 */
package io.github.tortetor.music.ui.local.folder;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.github.tortetor.music.data.model.SongOnline;
import io.github.tortetor.music.ui.common.AbstractSummaryAdapter;

import java.util.List;

public class SongOnlineAdapter extends AbstractSummaryAdapter<SongOnline, SongOnlineItemView> {

    private Context mContext;
    private View mFooterView;
    private TextView textViewSummary;
    private AddDownloadCallback mDownloadCallback;

    public SongOnlineAdapter(Context context, List<SongOnline> songs) {
        super(context, songs);
        mContext = context;

        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
            }
        });

    }
    @Override
    protected String getEndSummaryText(int count) {
        return "";
    }

    @Override
    protected SongOnlineItemView createView(Context context) {
        return new SongOnlineItemView(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Only holders whose view is a SongOnlineItemView get the listener; any other view the
        // base class creates is returned unchanged.
        if (holder.itemView instanceof SongOnlineItemView) {
            final SongOnlineItemView itemView = (SongOnlineItemView) holder.itemView;
            itemView.buttonAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //recyclerView按钮事件
                    int position = holder.getAdapterPosition();
                    if (mDownloadCallback != null) {
                        mDownloadCallback.onAction(itemView.buttonAction, itemView.imageAction, itemView.textAction,position);
                    }
                }
            });
        }
        return holder;
    }


    /**
     * FolderFragment implements this; it receives the tapped row's views so it can work on that
     * exact row.
     */
    interface AddDownloadCallback {
        void onAction(View view, AppCompatImageView imageAction, TextView textAction, int position);
    }

    /**
     * Until a callback is set, taps on action areas do nothing.
     */
    public void setAddDownloadCallback(AddDownloadCallback addDownloadCallback) {
        mDownloadCallback = addDownloadCallback;
    }
}
