package io.github.tortetor.music.data.source;

/**
 * The data source handed to presenters; they keep their data elsewhere.
 */
public class AppRepository {
    private static volatile AppRepository sInstance;

    public static AppRepository getInstance() {
        if (sInstance == null) {
            synchronized (AppRepository.class) {
                if (sInstance == null) {
                    sInstance = new AppRepository();
                }
            }
        }
        return sInstance;
    }
}
