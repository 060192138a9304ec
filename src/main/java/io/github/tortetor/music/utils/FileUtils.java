package io.github.tortetor.music.utils;

import com.lorverex.silence.model.Book;

import io.github.tortetor.music.data.model.Song;

import java.io.File;

/**
 * Turns downloaded files into the models the shelf and the music list show.
 */
public class FileUtils {

    /**
     * A book file such as 心经_w.txt or 心经_r.txt: displayName is the name less that suffix.
     */
    public static Book fileToBook(File file) {
        String name = file.getName();
        Book book = new Book();
        book.setPath(file.getAbsolutePath());
        book.setTitle(name);
        if (name.endsWith("_w.txt") || name.endsWith("_r.txt")) {
            name = name.substring(0, name.length() - "_w.txt".length());
        }
        book.setDisplayName(name);
        return book;
    }

    /**
     * A song file such as 大悲咒.mp3: displayName is the name less ".mp3".
     */
    public static Song fileToMusic(File file) {
        String name = file.getName();
        Song song = new Song();
        if (name.endsWith(".mp3")) {
            name = name.substring(0, name.length() - ".mp3".length());
        }
        song.setDisplayName(name);
        return song;
    }
}
