/*
 * One row of the friend list: the view inflates item_friend into itself, binds its children, and
 * bind refills them from a Friend each time the row is reused.
 */
package com.lorverex.silence.dash;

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

public class FriendItemView extends RelativeLayout implements IAdapterView<Friend>
{

    public FriendItemView(Context context)
    {
        super(context);
        // Inflation must come before binding, since the children ButterKnife looks up exist only
        // after it.
        inflate(context, R.layout.item_friend, this);
        ButterKnife.bind(this);

    }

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


    DecimalFormat df = new DecimalFormat("#.##");


    @Override
    public void bind(Friend data, int position)
    {
        // Every call sets the name, a fixed download icon, a non-clickable action area and empty
        // action text, so nothing from a previously shown friend stays in these views.
        textViewName.setText(data.getDisplayName());
        imageAction.setImageDrawable(getResources().getDrawable(R.drawable.ic_file_download_gray_24dp));
        buttonAction.setClickable(false);
        textAction.setText("");

    }

}
