/*
 * Draws one online song row: the name, the size in megabytes and a download action. The action's
 * icon, text and clickability come from the item's hasLocal and loading flags. FolderFragment
 * changes those flags in its download callbacks and refreshes the adapter, which calls bind again.
 */
package io.github.tortetor.music.ui.local.folder;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorverex.silence.R;

import io.github.tortetor.music.data.model.SongOnline;
import io.github.tortetor.music.ui.base.adapter.IAdapterView;

import java.text.DecimalFormat;

public class SongOnlineItemView extends RelativeLayout implements IAdapterView<SongOnline> {

    @BindView(R.id.text_view_name)
    TextView textViewName;
    @BindView(R.id.text_view_info)
    TextView textViewInfo;
    @BindView(R.id.layout_action)
    View buttonAction;
    @BindView(R.id.image_button_action)
    AppCompatImageView imageAction;
    @BindView(R.id.text_view_download)
    TextView textAction;

    /**
     * Keeps at most two decimals and drops trailing zeros, e.g. 3.5 stays "3.5".
     */
    DecimalFormat df=new DecimalFormat("#.##");

    public SongOnlineItemView(Context context) {
        super(context);
        inflate(context, R.layout.item_music_online, this);
        ButterKnife.bind(this);
    }

    @Override
    public void bind(SongOnline songOnline, int position) {
        textViewName.setText(songOnline.getDisplayName());
        // Divides by 1,000,000.0 to get a double; a size of 3,456,789 gives 3.456789, shown as
        // "共3.46MB".
        textViewInfo.setText("共"+df.format(songOnline.getSize()/1000000.0)+"MB");
        // hasLocal takes precedence over loading: a downloaded song stays unclickable even if a
        // later lrc progress call sets loading true again.
        if (songOnline.isHasLocal()){
            imageAction.setImageDrawable(getResources().getDrawable(R.drawable.ic_file_download_gray_24dp));
            buttonAction.setClickable(false);
            textAction.setText("");
        }else if (songOnline.isLoading()){
            imageAction.setImageDrawable(getResources().getDrawable(R.drawable.ic_file_download_gray_24dp));
            textAction.setText(songOnline.getStatusText());
            buttonAction.setClickable(true);
        }else{
            // Only this state, with neither flag set, shows the yellow icon.
            buttonAction.setClickable(true);
            textAction.setText("");
            imageAction.setImageDrawable(getResources().getDrawable(R.drawable.ic_file_download_yellow_24dp));
        }
    }

}
