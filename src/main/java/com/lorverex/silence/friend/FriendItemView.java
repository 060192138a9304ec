/*
 * Draws one friend row by inflating item_friend into itself and binding its child views with
 * ButterKnife. bind shows the friend's display name and resets the action area to a download icon,
 * an empty label and a non-clickable button.
 */
package com.lorverex.silence.friend;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorverex.silence.R;
import com.lorverex.silence.model.Friend;

import io.github.tortetor.music.ui.base.adapter.IAdapterView;

import java.text.DecimalFormat;

public class FriendItemView extends RelativeLayout implements IAdapterView<Friend> {

    DecimalFormat df = new DecimalFormat("#.##");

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

    @BindView(R.id.layout_item)
    RelativeLayout layoutItem;

    public FriendItemView(Context context) {
        super(context);

        inflate(context, R.layout.item_friend, this);
        // Binding must come after inflate, because the required views are looked up among the
        // children that inflate adds.
        ButterKnife.bind(this);
    }

    @Override
    public void bind(Friend friend, int position) {
        textViewName.setText(friend.getDisplayName());

        // Every field is set on each bind, since rows are recycled and values left from an earlier
        // friend would otherwise stay visible.
        imageAction.setImageDrawable(getResources().getDrawable(R.drawable.ic_file_download_gray_24dp));
        buttonAction.setClickable(false);
        textAction.setText("");


    }

}
