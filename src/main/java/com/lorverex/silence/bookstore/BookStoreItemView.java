/*
 * Draws one book tile. The display name is laid out as vertical columns, and the background marks
 * position 0 as the add tile.
 */
package com.lorverex.silence.bookstore;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorverex.silence.R;
import com.lorverex.silence.model.Book;

import io.github.tortetor.music.ui.base.adapter.IAdapterView;

public class BookStoreItemView extends RelativeLayout implements IAdapterView<Book> {
    @BindView(R.id.text_view_name)
    TextView textViewName;
    @BindView(R.id.view_icon)
    View view_icon;
    @BindView(R.id.layout_item)
    RelativeLayout layoutItem;

    Drawable drawableadd = getResources().getDrawable(R.drawable.bookadd);
    Drawable drawablebg = getResources().getDrawable(R.drawable.bookbg);

    public BookStoreItemView(Context context) {
        super(context);
        inflate(context, R.layout.item_bookstore, this);
        ButterKnife.bind(this);
    }

    /**
     * Turns lines into vertical columns, with the last line leftmost. Each output row holds the
     * j-th character of every line, separated by spaces, and shorter lines are padded with an
     * ideographic space. For example, "ab\ncd" gives "c a\nd b\n".
     */
    public static String getTextHtoV(String text){
        String[] split = text.split("\n");
        int maxlen=0;
        char[][] chars=new char[split.length][];
        for (int i = 0; i < split.length; i++) {
            int len = split[i].length();
            if(len>maxlen){
                maxlen=len;
            }
            chars[i]=split[i].toCharArray();
        }
        String str="";
        for (int j = 0; j < maxlen; j++) {
            for (int i = 0; i < chars.length; i++) {
                int index= chars.length- i -1;
                str+=    (j<chars[index].length?chars[index][j]:'　');
                if (i<chars.length-1){
                    str +=" ";
                }
            }
            str+="\n";
        }
        return str;
    }

    @Override
    public void bind(Book book, int position) {

        String displayName = book.getDisplayName();
        // Names longer than six characters are broken once, after the sixth, so the first column
        // holds six characters. An eight-character name gives columns of six and two, with the
        // shorter one padded to six rows.
        if(displayName.length()>6){
            displayName=displayName.substring(0,6)+"\n"+displayName.substring(6);
        }

        String textHtoV = getTextHtoV(displayName);
        textViewName.setText(textHtoV);

        //find by position
        if (position == 0) {
            view_icon.setBackground(drawableadd);

        } else {
            view_icon.setBackground(drawablebg);
        }
    }
}
