/*
 * Shows the books stored on the device as a three-column grid, filtered by a row of category radio
 * buttons, and opens a book for reading or copying. Checking a button calls getBookData, which
 * maps the button to a folder name and asks the presenter to load that folder. The presenter
 * answers through onBookLoaded, which fills the adapter. The list it sends starts with a
 * placeholder entry, so grid position 0 is an add-books tile and a one-entry list means the
 * category has no books. A finished-download bus event and a deleted book both reload the category
 * in radioGroupIndex.
 */
package com.lorverex.silence.bookstore;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bifan.txtreaderlib.ui.HwTxtPlayActivity;
import com.lorverex.silence.R;
import com.lorverex.silence.bookcopy.BookCopyActivity;
import com.lorverex.silence.bookonline.BookOnlineActivity;
import com.lorverex.silence.event.AppComEvent;
import com.lorverex.silence.model.Book;
import com.lorverex.silence.preferences.Preferences;

import io.github.tortetor.music.RxBus;
import io.github.tortetor.music.data.source.AppRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BookStoreActivity extends AppCompatActivity
        implements BookStoreContract.View, BookStoreAdapter.ClickCallback,RadioGroup.OnCheckedChangeListener {

    RecyclerView recyclerView;
    RadioGroup rg;

    BookStoreContract.Presenter mPresenter;

    BookStoreAdapter mAdapter;

    /**
     * Category buttons in index order 0 to 5. radioGroupIndex indexes this list and is also sent
     * to the online store as the class extra, so this order must stay in step with the numbering
     * in getBookData.
     */
    List<RadioButton> classControls=new ArrayList<>();
    /**
     * Index of the category that getBookData last loaded; starts at 0, the all-books button.
     */
    int radioGroupIndex=0;

    Context mContext;
    boolean storePermission;
    /**
     * The bus subscription of subscribeEvents, ended at destroy.
     */
    Subscription mSubscription;

    TextView tv_title;
    /**
     * Read from the mode extra, which defaults to MODE_READ; MODE_COPY changes the title and what
     * a tile click opens.
     */
    int storeMode;
    public static int MODE_READ = 0;
    public static int MODE_COPY = 1;
    /**
     * Passed to the presenter, which lists _r.txt files when true and _w.txt files when false.
     */
    boolean isReadMode = true;

    /**
     * Reloads the current category when a message with what 0 arrives, which onCmdEvent posts
     * after a download finishes; other what values are ignored. It is created with the no-argument
     * constructor while the activity is built on the main thread, so it runs on that thread's
     * looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                getBookData(classControls.get(radioGroupIndex).getId());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_store);
        mContext=this;
        Intent intent = getIntent();

        storeMode = intent.getIntExtra("mode", MODE_READ);
        // In test mode only the radio_button_ss category stays visible.
        if (Preferences.testMode) {
            findViewById(R.id.radio_button_js).setVisibility(View.GONE);
            findViewById(R.id.radio_button_all).setVisibility(View.GONE);
            findViewById(R.id.radio_button_yw).setVisibility(View.GONE);
            findViewById(R.id.radio_button_zy).setVisibility(View.GONE);
            findViewById(R.id.radio_button_xs).setVisibility(View.GONE);
        }
        final ImageView back = findViewById(R.id.back);
        rg = findViewById(R.id.radioGroup1);
        rg.setOnCheckedChangeListener(this);
        RadioButton radio0 = findViewById(R.id.radio_button_all);
        RadioButton radio1=findViewById(R.id.radio_button_js);
        RadioButton radio2=findViewById(R.id.radio_button_ss);
        RadioButton radio3=findViewById(R.id.radio_button_yw);
        RadioButton radio4=findViewById(R.id.radio_button_zy);
        RadioButton radio5=findViewById(R.id.radio_button_xs);
        classControls.add(radio0);
        classControls.add(radio1);
        classControls.add(radio2);
        classControls.add(radio3);
        classControls.add(radio4);
        classControls.add(radio5);

        tv_title = findViewById(R.id.tv_title);
        // Copy mode clears isReadMode before the presenter below is built with it, so the
        // presenter lists _w.txt files.
        if (storeMode == MODE_COPY) {
            isReadMode = false;
            tv_title.setText("我的书架-抄书");
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Starts with no data; the first list arrives through onBookLoaded once a category button
        // is checked below.
        mAdapter = new BookStoreAdapter(this, null);
        mAdapter.setClickCallback(this);

        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setAdapter(mAdapter);

        // Subscribing and building the presenter must come before checking the first button. A
        // change in check state fires onCheckedChanged, which calls mPresenter, and only the
        // presenter constructor sets mPresenter, through setPresenter.
        subscribeEvents();
        new BookStorePresenter(AppRepository.getInstance(), this,isReadMode);
        classControls.get(radioGroupIndex).setChecked(true);

        //获取权限
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // The flag is read here only to show a warning; loading goes ahead either way.
        storePermission = sharedPreferences.getBoolean("storePermission", false);
        if (!storePermission) {
            Toast.makeText(mContext, "无法获取存储权限，应用可能无法正常使用！", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Listens on the shared bus on the main thread and passes only AppComEvent items to
     * onCmdEvent, dropping everything else. The subscription is kept so onDestroy can end it.
     */
    void subscribeEvents() {
        mSubscription = RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof AppComEvent) {
                            onCmdEvent((AppComEvent) o);
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSubscription.unsubscribe();
    }

    /**
     * Acts only on the dlbookfinish command, which it forwards through mHandler so the reload runs
     * as its own message on the main looper.
     */
    private void onCmdEvent(AppComEvent cmd) {
        if ("dlbookfinish".equals(cmd.com)) {
            Message message = new Message();
            message.what = 0;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Offered when a category has no books. The positive button opens the online store on the
     * selected category, passed as its index in classControls.
     */
    void showAddBookDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("书柜没有书籍，先去下载？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(BookStoreActivity.this, BookOnlineActivity.class);
                        intent.putExtra("class", radioGroupIndex);
                        startActivity(intent);
                    }
                });
        builder.create().show();
    }

    @Override
    public void emptyView(boolean isEmpty) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void handleError(Throwable error) {

    }

    @Override
    public void onBookLoaded(List<Book> books) {
        // A size of 1 means only the presenter's placeholder came back, so the category is empty.
        // The placeholder is still set on the adapter so the add tile stays visible.
        if (books.size() == 1) {

            showAddBookDialog();

        }

        mAdapter.setData(books);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onItemLongClick(View itemView, int position) {

        final Book book = mAdapter.getItem(position);

        PopupMenu popupMenu = new PopupMenu(mContext, itemView, Gravity.BOTTOM | Gravity.END);
        popupMenu.inflate(R.menu.read_list_action);
        // Hides the play-now entry of the reused menu; the listener below acts on delete and read.
        popupMenu.getMenu().findItem(R.id.menu_item_play_now).setVisible(false);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getItemId() == R.id.menu_item_rename) {

                } else if (item.getItemId() == R.id.menu_item_delete) {
                    // Delete removes the book file and its _r.txt partner, then reloads the
                    // category. For a path x_w.txt it deletes x_w.txt and x_r.txt. For an x_r.txt
                    // path the replace changes nothing, so the second check finds the file already
                    // gone.
                    String path = book.getPath();
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();

                    }

                    String readPath = book.getPath().replace("_w.txt", "_r.txt");
                    File readFile = new File(readPath);
                    if (readFile.exists()) {
                        readFile.delete();

                    }
                    getBookData(classControls.get(radioGroupIndex).getId());

                } else if (item.getItemId() == R.id.menu_item_read) {
                    // Read opens the copy screen for the book in either store mode.
                    final Intent in = new Intent(BookStoreActivity.this, BookCopyActivity.class);
                    in.putExtra("book", book);
                    startActivity(in);
                }

                // Returns true for every item, including ones with no action, which marks the
                // click as handled.
                return true;
            }
        });
        popupMenu.show();

    }


    @Override
    public void onItemClick(View view, int position) {
        // Position 0 is the placeholder tile; it opens the online store on the current category
        // instead of opening a book.
        if (position == 0) {

            Intent intent = new Intent(this, BookOnlineActivity.class);
            intent.putExtra("class", radioGroupIndex);
            startActivity(intent);
            return;
        }
        Book book = mAdapter.getItem(position);
        // Copy mode opens the copy screen with the whole Book as an extra; read mode opens the
        // text reader on the _r.txt file. For example, a_w.txt becomes a_r.txt, while a path that
        // already ends in _r.txt, as in read-mode lists, is passed on unchanged.
        if (storeMode == MODE_COPY) {

            final Intent in = new Intent(this, BookCopyActivity.class);
            in.putExtra("book", book);
            startActivity(in);
        } else {
            final Intent in = new Intent(this, HwTxtPlayActivity.class);

            in.putExtra("FilePath", book.getPath().replace("_w.txt", "_r.txt"));
            in.putExtra("FileName", book.getDisplayName());
            startActivity(in);
        }
    }

    @Override
    public void setPresenter(BookStoreContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        getBookData(checkedId);

    }

    /**
     * Maps a button id to its folder name, loads that folder through the presenter and records the
     * button's index in classControls. An id that is not in the switch loads nothing and leaves
     * radioGroupIndex as it was.
     */
    void getBookData(int checkedId) {
        switch (checkedId) {
            // The all button loads through subscribe(), which the presenter turns into
            // loadBook("all").
            case R.id.radio_button_all:
                mPresenter.subscribe();
                radioGroupIndex=0;
                break;
            case R.id.radio_button_js:
                mPresenter.subscribe("jingshu");
                radioGroupIndex=1;
                break;
            case R.id.radio_button_ss:
                mPresenter.subscribe("guji");
                radioGroupIndex=2;
                break;
            case R.id.radio_button_yw:
                mPresenter.subscribe("yiwen");
                radioGroupIndex=3;
                break;
            case R.id.radio_button_zy:
                mPresenter.subscribe("zhouyu");
                radioGroupIndex=4;
                break;
            case R.id.radio_button_xs:
                mPresenter.subscribe("xueshu");
                radioGroupIndex=5;
                break;
        }
    }
}
