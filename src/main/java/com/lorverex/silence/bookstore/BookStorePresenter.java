/*
 * Lists book text files from the external storage folder /appsilence/book and returns them to the
 * view. Building the presenter registers it with the view through setPresenter. Each subscribe
 * call then runs loadBook on the calling thread, and loadBook scans either every category
 * subfolder or one named subfolder. Only files ending in _r.txt in read mode, or _w.txt otherwise,
 * become Books. Every list passed to onBookLoaded starts with an empty placeholder entry.
 */
package com.lorverex.silence.bookstore;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.widget.Toast;

import com.lorverex.silence.model.Book;

import io.github.tortetor.music.data.source.AppRepository;
import io.github.tortetor.music.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class BookStorePresenter implements BookStoreContract.Presenter, LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = "BookPresenter";

    private static final int URL_LOAD_LOCAL_MUSIC = 0;


    private BookStoreContract.View mView;
    private AppRepository mRepository;

    private CompositeSubscription mSubscriptions;

    /**
     * The fields are set before setPresenter, so the view can call loadBook as soon as it receives
     * the presenter.
     */
    public BookStorePresenter(AppRepository repository, BookStoreContract.View view,boolean isReadMode) {
        mView = view;
        this.isReadMode=isReadMode;
        mRepository = repository;
        mSubscriptions = new CompositeSubscription();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        loadBook("all");
    }

    @Override
    public void subscribe(String category) {
        loadBook(category);
    }

    @Override
    public void unsubscribe() {
        mView = null;
        mSubscriptions.clear();
    }

    /**
     * Chooses the file suffix that loadBook matches; only the constructor sets it.
     */
    boolean isReadMode = false;

    /**
     * Adds an entry with empty title, name and path; the view treats index 0 as the add tile.
     */
    private void addBookFirst( List<Book> books){
        Book firstBook = new Book();
        firstBook.setTitle("");
        firstBook.setDisplayName("");
        firstBook.setPath("");
       books.add(firstBook);
    }


    /**
     * 本地路径在/appsilence/book
     * @param category
     */
    @Override
    public void loadBook(String category) {
        mView.showProgress();
        Log.d(TAG, "loadBook");
        List<Book> books = new ArrayList<>();
        // When storage is not mounted, only a toast is shown and onBookLoaded is not called, so
        // the view keeps its previous list.
        String status = Environment.getExternalStorageState();
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(mView.getContext(), "没有找到SDCard!", Toast.LENGTH_LONG).show();
        } else {
            File sdCardDir = Environment.getExternalStorageDirectory();//获取跟目录
            String pathString = sdCardDir + "/appsilence/book";


         // isFolderExists creates the folder when it is missing, so a fresh install passes this
         // check and gets just the placeholder. If creation fails, onBookLoaded is not called.
         if (sdCardDir != null && isFolderExists(pathString) ) {
            File[] files = new File(pathString).listFiles();
            // listFiles gives null when the path cannot be listed; in that case this returns
            // before onBookLoaded is called.
            if (files == null) {
                return;
            }
             addBookFirst(books);
             //查询isReadMode
            String endString="";
            String readMode="_r.txt";
            String writeMode="_w.txt";
             if (isReadMode){
                 endString=readMode;
             }else {
                 endString=writeMode;
             }

             // For all, each entry of the book folder is listed. Plain files give null from
             // listFiles and are skipped, so only category subfolders contribute, and only one
             // level deep.
             if (category.equals("all")){
                         for (int i = 0; i < files.length ; i++) {
                             File[] childFiles=files[i].listFiles();
                             if (childFiles==null){
                                 continue;
                             }

                             for (int j = 0; j <childFiles.length ; j++) {
                                 String name = childFiles[j].getName();
                                 // Names of six characters or fewer have nothing before the
                                 // six-character suffix and are skipped. For abc_r.txt (nine
                                 // characters), substring(3) yields _r.txt, which matches in read
                                 // mode.
                                 if (name.length()<=6){
                                     continue;
                                 }
                                 String suffix = name.substring(name.length() - 6);
                                    if (suffix.equals( endString)) {
                                         Book book=FileUtils.fileToBook(childFiles[j]);
                                         books.add(book);
                                     }

                             }

                         }
                     }else {
                         // A single category is read from its own subfolder, which isFolderExists
                         // creates if missing; a new subfolder yields just the placeholder.
                         pathString = sdCardDir + "/appsilence/book/"+category;


                         if (sdCardDir != null && isFolderExists(pathString) ) {
                             files = new File(pathString).listFiles();
                             // Not a folder, or not listable: the category lists no books.
                             if (files == null) {
                                 files = new File[0];
                             }
                                 for (int j = 0; j <files.length ; j++) {
                                             String name = files[j].getName();
                                             if (name.length()<=6){
                                                 continue;
                                             }
                                             String suffix = name.substring(name.length() - 6);
                                     if (suffix.equals(endString)) {
                                         Book book=FileUtils.fileToBook(files[j]);
                                         books.add(book);
                                     }

                                         }

                         }
                     }
                     // Reached whenever the top folder check passed and its listing succeeded,
                     // even when no book matched.
                     mView.onBookLoaded( books );

             Log.d(TAG, "path3");
        }
    }
    }
    /**
     * Returns true when the path exists or when mkdirs creates it along with its parents, and
     * false only when creation fails. It does not check that the path is a directory.
     */
    private boolean isFolderExists(String strFolder) {
        File file = new File(strFolder);
        if (!file.exists()) {
            if (file.mkdirs()) {
                return true;
            } else
            {Log.d(TAG, "mkdirs fail");
                return false;
            }
        } else {
            return true;
        }

    }


    private Book cursorToBook(Cursor cursor) {
        String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.
                Audio.Media.DATA));
        File file = new File(filePath);
        if (file.exists()) {
            Book book = FileUtils.fileToBook(file);
            if (book != null) {
                return book;
            }
        }
        return null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
