/*
 * One list row for a BookOnline item. The constructor inflates item_book_online into this layout
 * and binds the fields with ButterKnife. bind then redraws the name, the size and the action area
 * from the item's hasLocal and loading state.
 */
package com.lorverex.silence.bookonline;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorverex.silence.R;
import com.lorverex.silence.model.BookOnline;

import io.github.tortetor.music.ui.base.adapter.IAdapterView;

import java.text.DecimalFormat;

public class BookOnlineItemView extends RelativeLayout implements IAdapterView<BookOnline> {

    // Bound by BookOnlineItemView_ViewBinding
    TextView textViewName;
    TextView textViewInfo;
    View buttonAction;
    AppCompatImageView imageAction;
    TextView textAction;

    /**
     * Formats with at most two decimals and drops trailing zeros.
     */
    DecimalFormat df = new DecimalFormat("#.##");
    public BookOnlineItemView(Context context) {
        super(context);
        View.inflate(context, R.layout.item_book_online, this);
        // Must follow inflate, because the binding looks up views inside the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void bind(BookOnline book, int position) {
        textViewName.setText(book.getDisplayName());
        // Divides the size by 1000; for example 1500 shows as 1.5 and 1234 as 1.23, followed by
        // "KB".
        textViewInfo.setText("共" + this.df.format(book.getSize() / 1000.0D) + "KB");
        // Three states: a downloaded book shows the gray icon and cannot be clicked; a loading
        // book shows the gray icon with its status text; any other book shows the yellow icon with
        // no text.
        if (book.isHasLocal()) {
            imageAction.setImageDrawable(getResources().getDrawable(R.drawable.ic_file_download_gray_24dp));
            buttonAction.setClickable(false);
            textAction.setText("");

        } else {
            if (book.isLoading()) {
                imageAction.setImageDrawable(getResources().getDrawable(R.drawable.ic_file_download_gray_24dp));
                textAction.setText(book.getStatusText());
                buttonAction.setClickable(true);

            } else {
                buttonAction.setClickable(true);
                textAction.setText("");
                imageAction.setImageDrawable(getResources().getDrawable(R.drawable.ic_file_download_yellow_24dp));
            }
        }
    }

}
