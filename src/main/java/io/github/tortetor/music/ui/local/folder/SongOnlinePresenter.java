/*
 * Supplies the song list for a category key to the view. subscribe(String) picks one of
 * OnLineSongFactory's lists and passes it straight to onSongsLoaded on the calling thread. Nothing
 * is added to mSubscriptions, so unsubscribe only drops the view and clears an empty set.
 */
package io.github.tortetor.music.ui.local.folder;

import io.github.tortetor.music.data.model.SongOnline;
import io.github.tortetor.music.data.source.AppRepository;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class SongOnlinePresenter implements SongOnlineContract.Presenter {

    private AppRepository mRepository;
    private SongOnlineContract.View mView;
    private CompositeSubscription mSubscriptions;

    public SongOnlinePresenter(AppRepository mRepository, SongOnlineContract.View mainView) {
        mView = mainView;
        this.mRepository = mRepository;
        mSubscriptions = new CompositeSubscription();
        // Registers itself on the view from inside the constructor, so the view must be able to
        // accept setPresenter at this point.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        loadFolders();
    }

    public void subscribe(String cls) {
        loadSongs(cls);
    }

    @Override
    public void unsubscribe() {
        // With the view reference gone, loadSongs must not run after this call.
        mView = null;
        mSubscriptions.clear();
    }

    public void loadSongs(String cls){
        // An unknown key such as "other" leaves this empty list, so the view shows no rows; a null
        // key throws on equals.
        List<SongOnline> songOnlineList = new ArrayList<SongOnline>();
        OnLineSongFactory onLineSongFactory=OnLineSongFactory.getInstance();
        if (cls.equals("qingyin")){
            songOnlineList=onLineSongFactory.getQingyin();
        }else if (cls.equals("shuqing")){
            songOnlineList=onLineSongFactory.getShuqing();
        }else if (cls.equals("fanyin")){
            songOnlineList=onLineSongFactory.getFanyin();
        }else if (cls.equals("shenghao")){
            songOnlineList=onLineSongFactory.getShenghao();
        }else if (cls.equals("songjing")){
            songOnlineList=onLineSongFactory.getSongjing();
        }
        mView.onSongsLoaded(songOnlineList);
    }

    @Override
    public void loadFolders() {

    }

}
