/*
 * Shows downloadable songs grouped into five categories that the user picks with radio buttons,
 * and downloads a chosen song's mp3 and lrc files to external storage. onViewCreated binds the
 * views, builds the adapter and a SongOnlinePresenter, which registers itself back through
 * setPresenter. It then checks the first button, which fires onCheckedChanged; that asks the
 * presenter for the category's list, and the list comes back in onSongsLoaded. Tapping a row's
 * action area calls onAction, which starts download only when no mp3 download is running. The
 * DUtil callbacks then update the SongOnline item and refresh the adapter. Nothing loads when the
 * saved storePermission flag is false.
 */
package io.github.tortetor.music.ui.local.folder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorverex.silence.R;
import com.lorverex.silence.preferences.Preferences;

import com.othershe.dutil.DUtil;
import com.othershe.dutil.callback.DownloadCallback;
import com.othershe.dutil.download.DownloadManger;

import io.github.tortetor.music.RxBus;
import io.github.tortetor.music.data.model.SongOnline;
import io.github.tortetor.music.data.source.AppRepository;
import io.github.tortetor.music.event.PlayListUpdatedEvent;
import io.github.tortetor.music.ui.base.BaseFragment;
import io.github.tortetor.music.ui.base.adapter.OnItemClickListener;
import io.github.tortetor.music.ui.common.DefaultDividerDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Serves as the contract's view, the adapter's download callback and the radio group's listener,
 * so list loading, row taps and category changes all arrive at this one object.
 */
public class FolderFragment extends BaseFragment implements SongOnlineContract.View, SongOnlineAdapter.AddDownloadCallback, RadioGroup.OnCheckedChangeListener{


    /**
     * Set from getContext() in onViewCreated; every toast and both download managers use it, so it
     * is null until the view has been created.
     */
    Context mContext;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.radioGroup1)
    RadioGroup radioGroup1;
    @BindView(R.id.radio_button_qy)
    RadioButton radioButtonQy;
    @BindView(R.id.radio_button_sq)
    RadioButton radioButtonSq;
    @BindView(R.id.radio_button_fy)
    RadioButton radioButtonFy;
    @BindView(R.id.radio_button_sh)
    RadioButton radioButtonSh;
    @BindView(R.id.radio_button_sj)
    RadioButton radioButtonSj;

    /**
     * Refilled in onViewCreated; the shown code reads only index 0.
     */
    List<RadioButton> classControls=new ArrayList<>();

    /**
     * True from the tap that starts an mp3 download until its onFinish or onError. onAction refuses
     * new downloads while it is set, so only one mp3 downloads at a time.
     */
    boolean loadingFlag=false;
    /**
     * Copied from the "storePermission" boolean in the "userInfo" preferences on each
     * onViewCreated; when it is false, no category is checked and onCheckedChanged refuses to
     * load.
     */
    boolean storePermission;

    private SongOnlineAdapter mAdapter;


    /**
     * folderPresenter and mPresenter end up holding the same object, because the
     * SongOnlinePresenter constructor calls setPresenter(this). Category loads go through
     * folderPresenter because subscribe(String) is not on the contract interface, while teardown
     * goes through mPresenter.
     */
    SongOnlinePresenter folderPresenter;
    SongOnlineContract.Presenter mPresenter;

    private int mDeleteIndex;
    private int mUpdateIndex;

    public FolderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_added_folders, container, false);
        //如果开启了测试模式,以下单元不能看到
        if (Preferences.testMode){
            // In test mode only the qy button stays visible, so only the "qingyin" category can be
            // picked; the hidden buttons are still bound and still listed in classControls.
            view.findViewById(R.id.radio_button_fy).setVisibility(View.GONE);
            view.findViewById(R.id.radio_button_sq).setVisibility(View.GONE);
            view.findViewById(R.id.radio_button_sh).setVisibility(View.GONE);
            view.findViewById(R.id.radio_button_sj).setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound field is touched; through FolderFragment_ViewBinding it fills
        // recyclerView, progressBar, the radio group and the five buttons.
        ButterKnife.bind(this, view);
        mContext=getContext();
        // Registered before the first button is checked at the end of this method, so that check
        // already triggers the first load.
        radioGroup1.setOnCheckedChangeListener(this);
        // The order matters: index 0 must be radio_button_qy, because that is the button checked
        // at the end of onViewCreated. A view created again replaces the buttons of the one before.
        classControls.clear();
        classControls.add(radioButtonQy);
        classControls.add(radioButtonSq);
        classControls.add(radioButtonFy);
        classControls.add(radioButtonSh);
        classControls.add(radioButtonSj);

        // Starts with no data; rows arrive later through onSongsLoaded.
        mAdapter = new SongOnlineAdapter(getActivity(), null);
        mAdapter.setAddDownloadCallback(this);
        // A tap on the row itself only shows a hint, because downloads start from the row's action
        // area through onAction.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //recyclerView 的点击事件
                Toast.makeText(mContext, "若已下载，请切换到“所有歌曲”播放！", Toast.LENGTH_LONG).show();
            }
        });
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new DefaultDividerDecoration());
        // The constructor calls setPresenter, so mPresenter is also set from this point, which
        // onDestroyView relies on.
        folderPresenter = new SongOnlinePresenter(AppRepository.getInstance(), this);
        //读取已保存的存储权限标记
        SharedPreferences userInfo = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Defaults to false when the key has never been saved.
        storePermission = userInfo.getBoolean("storePermission", false);
        //测试是否具有权限,无权限退出
        if (!storePermission){
            Toast.makeText(mContext, "无法获取存储权限，应用可能无法正常使用！", Toast.LENGTH_LONG).show();
            // Returning here leaves every button unchecked, so no list is requested.
            return;
        }
        // Checking a RadioButton inside the group fires onCheckedChanged with its id, which loads
        // the "qingyin" list.
        classControls.get(0).setChecked(true);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the presenter's view reference and clears its subscriptions; the next
        // onViewCreated builds a new presenter.
        mPresenter.unsubscribe();
    }



    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void handleError(Throwable error) {
        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSongsLoaded(List<SongOnline> songs) {
        // The adapter keeps this list, and the download callbacks later change its SongOnline
        // items in place, so their changes show only after notifyDataSetChanged.
        mAdapter.setData(songs);
        mAdapter.notifyDataSetChanged();
    }



    @Override
    public void setPresenter(SongOnlineContract.Presenter presenter) {
        mPresenter = presenter;
    }


    /**
     * 在线加载，此处为切换
     * @param radioGroup
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

        if(!storePermission){
            Toast.makeText(mContext, "无存储权限，不能读取数据！", Toast.LENGTH_LONG).show();
            return;
        }
        // Each id maps to the category key that SongOnlinePresenter.loadSongs compares against;
        // any other id does nothing.
        switch (checkedId) {
            case R.id.radio_button_qy:
                folderPresenter.subscribe("qingyin");
                break;
            case R.id.radio_button_sq:
                folderPresenter.subscribe("shuqing");
                break;
            case R.id.radio_button_fy:
                folderPresenter.subscribe("fanyin");
                break;
            case R.id.radio_button_sh:
                folderPresenter.subscribe("shenghao");
                break;
            case R.id.radio_button_sj:
                folderPresenter.subscribe("songjing");
                break;
            default:
                break;

        }
    }

    void download(final SongOnline songOnline, final int position, View view, final AppCompatImageView imageAction, final TextView textAction){
        Drawable drawable = getResources().getDrawable(R.drawable.ic_file_download_gray_24dp);
        // For a song whose cls is "qingyin", for example, the folder is <external
        // storage>/appsilence/music/qingyin/.
        String path = Environment.getExternalStorageDirectory()+ "/appsilence/music/" + songOnline.getCls() + "/";
        File fileCls = new File(path);
        if (!fileCls.exists()) {
            // mkdir creates only this last level, not missing parent folders.
            fileCls.mkdir();
        }
        // The file name is the display name plus ".mp3", so two songs with the same display name
        // and cls share one target file.
        final DownloadManger musicManger = DUtil.init(mContext)
                .url(songOnline.getPath())
                .path(path)
                .name(songOnline.getDisplayName() + ".mp3")
                .childTaskCount(3).build();
        musicManger.innerCancel(songOnline.getPath(),false);
        // The mp3 callbacks drive the item's state, the row's refresh and loadingFlag.
        musicManger.start(new DownloadCallback() {

            //下载前初始化以后调用
            @Override
            public void onWait() {

            }

            //开始下载
            @Override
            public void onStart(long currentProgress, long totalLength, float progress) {
                // onAction rejects taps on every row until this download finishes or fails.
                loadingFlag=true;
                songOnline.setStatusText("下载中");
                songOnline.setLoading(true);
                // With loading true and hasLocal false, bind shows the gray icon and this status
                // text.
                mAdapter.notifyDataSetChanged();
            }

            //下载中
            @Override
            public void onProgress(long currentProgress, long totalLength, float progress) {
                // Changes the item without notifying the adapter, so the row shows the change only
                // at the next refresh.
                songOnline.setStatusText("下载中");
                songOnline.setLoading(true);
            }

            //暂停
            @Override
            public void onPause() {
                // loading stays true, so the row shows the pause text beside the gray icon.
                songOnline.setStatusText("暂停中");
                mAdapter.notifyDataSetChanged();
            }

            //取消下载
            @Override
            public void onCancel() {

            }

            //下载成功
            @Override
            public void onFinish(File file) {
                songOnline.setLoading(false);
                // hasLocal true makes bind show the gray icon with no text and an unclickable
                // action area, so this row can't start the song again.
                songOnline.setHasLocal(true);
                mAdapter.notifyDataSetChanged();
                // Tag 1 marks the action image as done; the lrc onFinish sets it only when it is
                // still null.
                imageAction.setTag(1);
                loadingFlag=false;
                Toast.makeText(mContext, file.getName() + " 下载完成", Toast.LENGTH_SHORT).show();
                PlayListUpdatedEvent playListUpdatedEvent=new PlayListUpdatedEvent(null);
                // The event carries a null argument, and anything subscribed to
                // PlayListUpdatedEvent on RxBus can react to the new file.
                RxBus.getInstance().post(playListUpdatedEvent);
            }

            //下载出错
            @Override
            public void onError(String errorMsg) {
                songOnline.setStatusText("出错");
                songOnline.setLoading(true);
                // Clearing the flag lets onAction accept a new download, including a retry of this
                // row, whose action area stays clickable.
                loadingFlag=false;
                mAdapter.notifyDataSetChanged();
                Toast.makeText(mContext, songOnline.getDisplayName() + ".mp3 下载出错:"+errorMsg, Toast.LENGTH_SHORT).show();
            }
        });

        // Runs alongside the mp3 download in the same folder and never touches loadingFlag, so its
        // result neither blocks nor frees other downloads.
        final DownloadManger lrcManger = DUtil.init(mContext)
                .url(songOnline.getPathLrc())
                .path(Environment.getExternalStorageDirectory() + "/appsilence/music/" +songOnline.getCls()+ "/")
                .name(songOnline.getDisplayName() + ".lrc")
                .childTaskCount(3).build();
        lrcManger.innerCancel(songOnline.getPathLrc(),false);
        lrcManger.start(new DownloadCallback() {

            //下载前初始化以后调用
            @Override
            public void onWait() {

            }

            //开始下载
            @Override
            public void onStart(long currentProgress, long totalLength, float progress) {

            }

            //下载中
            @Override
            public void onProgress(long currentProgress, long totalLength, float progress) {
                // The only lrc callback that changes the item, and it does so without refreshing
                // the adapter.
                songOnline.setLoading(true);
            }

            //暂停
            @Override
            public void onPause() {
            }

            //取消下载
            @Override
            public void onCancel() {

            }

            //下载成功
            @Override
            public void onFinish(File file) {
                // Both finish handlers write 1, so the tag ends the same whichever download
                // finishes first.
                if (imageAction.getTag()==null){
                    imageAction.setTag(1);
                }
                Toast.makeText(mContext, file.getName() + " 下载完成", Toast.LENGTH_SHORT).show();
            }

            //下载出错
            @Override
            public void onError(String errorMsg) {
                Toast.makeText(mContext, songOnline.getDisplayName() + ".lrc 下载出错:"+errorMsg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * recyclerView 在线歌曲下载功能
     *
     * @param view
     * @param imageAction
     * @param textAction
     * @param position
     */
    @Override
    public void onAction(View view, AppCompatImageView imageAction, TextView textAction, int position) {
        // A tap on any row while an mp3 download runs ends here with a toast.
        if (loadingFlag) {
            Toast.makeText(mContext, "其它文件正在下载中，请稍候", Toast.LENGTH_SHORT).show();
            return;
        }
        // position comes from getAdapterPosition, read in the adapter's click listener at the
        // moment of the tap.
        final SongOnline songOnline=mAdapter.getItem(position);
        // Also set here, not only in onStart, so taps made before the library calls onStart are
        // already refused.
        loadingFlag=true;
        download(songOnline,position,view,imageAction,textAction);
    }


    @Override
    protected Subscription subscribeEvents() {
        // No event subscription is built here; this fragment only posts to RxBus, in the mp3
        // onFinish.
        return null;
    }
}
