/*
 * Shows downloadable books in five categories, chosen by radio buttons, and downloads a tapped
 * book's files to external storage. Checking a button calls the presenter's subscribe, and the
 * presenter answers at once through onBookLoaded, which fills the adapter. A tap on a row's action
 * area reaches onAction through the adapter callback and starts two downloads for that book: a
 * "_w.txt" file from getPath and a "_r.txt" file from getPath2. The download callbacks change the
 * same BookOnline object the adapter holds, then refresh the list so each row redraws its state.
 * The presenter must exist before any button is checked.
 */
package com.lorverex.silence.bookonline;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorverex.silence.R;
import com.lorverex.silence.event.AppComEvent;
import com.lorverex.silence.model.BookOnline;
import com.lorverex.silence.preferences.Preferences;

import com.othershe.dutil.DUtil;
import com.othershe.dutil.callback.DownloadCallback;
import com.othershe.dutil.download.DownloadManger;

import io.github.tortetor.music.RxBus;
import io.github.tortetor.music.data.source.AppRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BookOnlineActivity extends AppCompatActivity implements BookOnlineContract.View, BookOnlineAdapter.AddDownloadCallback, RadioGroup.OnCheckedChangeListener{

    RecyclerView recyclerView;
    BookOnlineAdapter mAdapter;
    BookOnlineContract.Presenter mPresenter;
    List<BookOnline> curBooks;
    Context mContext;

    RadioGroup rg;
    List<RadioButton> classControls = new ArrayList<>();
    /**
     * Key of the last category chosen in onCheckedChanged; the starting value matches the button
     * at index 0.
     */
    String curClass = "jingshu";
    /**
     * Set true when the first file starts and false when it finishes or fails.
     */
    boolean loadingFlag = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_online);
        mContext = this;

        // The "class" extra counts from 1, and 0 or a missing extra both pick index 0; for example
        // 3 becomes index 2, the yw button. The result must fall within 0..4 to index
        // classControls.
        int initialClass = getIntent().getIntExtra("class", 0);
        if (initialClass > 0 )
            initialClass = initialClass - 1;
        // Test mode hides four buttons, leaving only the ss button, and forces index 1, which is
        // that button in classControls.
        if (Preferences.testMode) {
            findViewById(R.id.radio_button_js).setVisibility(View.GONE);
            findViewById(R.id.radio_button_yw).setVisibility(View.GONE);
            findViewById(R.id.radio_button_zy).setVisibility(View.GONE);
            findViewById(R.id.radio_button_xs).setVisibility(View.GONE);
            initialClass = 1;
        }

        ImageView back = findViewById(R.id.back);

        rg = findViewById(R.id.radioGroup1);
        rg.setOnCheckedChangeListener(this);
        RadioButton rjs = findViewById(R.id.radio_button_js);
        RadioButton rss = findViewById(R.id.radio_button_ss);
        RadioButton ryw = findViewById(R.id.radio_button_yw);
        RadioButton rzy = findViewById(R.id.radio_button_zy);
        RadioButton rxs = findViewById(R.id.radio_button_xs);

        // This order fixes the index used by initialClass: 0 js, 1 ss, 2 yw, 3 zy, 4 xs.
        classControls.add(rjs);
        classControls.add(rss);
        classControls.add(ryw);
        classControls.add(rzy);
        classControls.add(rxs);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Starts with no data; the first list arrives through onBookLoaded once a button is
        // checked.
        mAdapter = new BookOnlineAdapter(this, null);
        mAdapter.setAddDownloadCallback(this);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setAdapter(mAdapter);

        // The presenter registers itself with this view through setPresenter
        new BookOnlinePresenter(AppRepository.getInstance(), this);

        // Checking a button fires onCheckedChanged, which calls mPresenter, so this must come
        // after the presenter is built.
        classControls.get(initialClass).setChecked(true);

    }

    @Override
    public void onBookLoaded(List<BookOnline> books) {
        // Swaps in the whole list and redraws every row, since the presenter always sends a
        // complete category.
        curBooks = books;
        mAdapter.setData(books);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(BookOnlineContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each button to its category key. The presenter calls back onBookLoaded during
        // subscribe, so the list is replaced before curClass changes.
        switch (checkedId) {
            case R.id.radio_button_js:
                mPresenter.subscribe("jingshu");
                curClass = "jingshu";
                break;
            case R.id.radio_button_ss:
                mPresenter.subscribe("guji");
                curClass = "guji";
                break;
            case R.id.radio_button_yw:
                mPresenter.subscribe("yiwen");
                curClass = "yiwen";
                break;
            case R.id.radio_button_zy:
                mPresenter.subscribe("zhouyu");
                curClass = "zhouyu";
                break;
            case R.id.radio_button_xs:
                mPresenter.subscribe("xueshu");
                curClass = "xueshu";
                break;
            default:
                break;
        }
    }
    void download(final BookOnline bookOnline, int position, View btnDownload, final AppCompatImageView imageView, final TextView tv) {
        getResources().getDrawable(R.drawable.ic_file_download_gray_24dp);
        // Files go to the external storage root under appsilence/book/<album>/, one folder per
        // album.
        String folderPath = Environment.getExternalStorageDirectory() + "/appsilence/book/" + bookOnline.getAlbum() + "/";
        File folder = new File(folderPath);
        if (!folder.exists())
            folder.mkdir();

        // The first manager fetches getPath into <displayName>_w.txt using three child tasks, and
        // only its callbacks drive the row's visible status.
        final DownloadManger manger = DUtil.init(mContext)
                .url(bookOnline.getPath())
                .path(folderPath)
                .name(bookOnline.getDisplayName()+"_w.txt")
                .childTaskCount(3)
                .build();
        manger.start(new DownloadCallback() {
            @Override
            public void onStart(long currentOffset, long totalLength, float speed) {
                // Marking the item as loading makes bind show the status text instead of the
                // yellow icon.
                loadingFlag = true;
                bookOnline.setStatusText("下载中");
                bookOnline.setLoading(true);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onProgress(long currentOffset, long totalLength, float speed) {
                // Changes the item without refreshing, so the row shows it at the next list
                // redraw.
                bookOnline.setStatusText("下载中");
                bookOnline.setLoading(true);
            }

            @Override
            public void onPause() {
                bookOnline.setStatusText("暂停中");
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish(File file) {
                // hasLocal makes bind show the gray icon and turn off clicks on the row. The image
                // tag records that a file arrived, and the RxBus event lets other screens react to
                // the finished download.
                bookOnline.setLoading(false);
                bookOnline.setHasLocal(true);
                loadingFlag = false;
                mAdapter.notifyDataSetChanged();
                imageView.setTag(1);
                Toast.makeText(mContext, file.getName() + " 下载完成", Toast.LENGTH_SHORT).show();
                AppComEvent<String> event = new AppComEvent<String>("dlbookfinish", null);
                RxBus.getInstance().post(event);
            }

            @Override
            public void onError(String errorInfo) {
                // The item stays in the loading state, so bind shows the error text and the row
                // stays clickable; another tap starts both downloads again.
                bookOnline.setStatusText("出错");
                bookOnline.setLoading(true);

                loadingFlag = false;
                mAdapter.notifyDataSetChanged();
                Toast.makeText(mContext, bookOnline.getDisplayName() + "_w.txt" + " 下载出错:" + errorInfo, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onWait() {

            }
        });
        // Same folder as the first file, recomputed here. Its callbacks leave the status text
        // alone and only touch the loading flag on progress. The manager is destroyed once its
        // file has finished or failed, not while it downloads.
        DownloadManger managerRead = DUtil.init(mContext)
                .url(bookOnline.getPath2())
                .path(Environment.getExternalStorageDirectory() + "/appsilence/book/" + bookOnline.getAlbum() + "/")
                .name(bookOnline.getDisplayName()+"_r.txt")
                .childTaskCount(3)
                .build();
        managerRead.start(new DownloadCallback() {
            @Override
            public void onStart(long currentOffset, long totalLength, float speed) {

            }

            @Override
            public void onProgress(long currentOffset, long totalLength, float speed) {
                // Only the loading flag changes here; the row's status text comes from the first
                // file's callbacks.
                bookOnline.setLoading(true);
            }

            @Override
            public void onFinish(File file) {
                // Sets the tag only if the first file has not already set it.
                if (imageView.getTag() == null)
                    imageView.setTag(1);
                Toast.makeText(mContext, file.getName() + " 下载完成", Toast.LENGTH_SHORT).show();
                managerRead.destroy();
            }

            @Override
            public void onError(String errorInfo) {
                Toast.makeText(mContext, bookOnline.getDisplayName() + "_r.txt" + " 下载出错:" + errorInfo, Toast.LENGTH_SHORT).show();
                managerRead.destroy();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onWait() {

            }
        });

    }


    @Override
    public void onAction(View btnDownload, AppCompatImageView imageAction, TextView textAction, int pos) {
        BookOnline bookOnline = mAdapter.getItem(pos);
        download(bookOnline, pos, btnDownload, imageAction, textAction);
    }

    @Override
    public void emptyView(boolean empty) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void handleError(Throwable error) {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
