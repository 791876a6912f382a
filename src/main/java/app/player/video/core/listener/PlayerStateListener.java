package app.player.video.core.listener;

/**
 * Play states: 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, -1 error.
 */
public interface PlayerStateListener {
    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);
}
