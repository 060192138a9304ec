package io.github.tortetor.music.event;

/**
 * Posted on RxBus when the local songs changed (a download finished). The payload may be null.
 */
public class PlayListUpdatedEvent {

    public Object playList;

    public PlayListUpdatedEvent(Object playList) {
        this.playList = playList;
    }
}
