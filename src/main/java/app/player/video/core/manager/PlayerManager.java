package app.player.video.core.manager;

import com.meltezo.player.minivideo.MiniVideoView;

/**
 * The one video that plays at a time: starting another stops the one before.
 */
public class PlayerManager {

    private static final PlayerManager INSTANCE = new PlayerManager();
    private MiniVideoView current;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    /** Makes the view the one that plays, stopping the one before. */
    public void setCurrent(MiniVideoView view) {
        if (current != null && current != view) {
            current.release();
        }
        current = view;
    }

    public void pause() {
        if (current != null) {
            current.pause();
        }
    }

    public void resume() {
        if (current != null) {
            current.resume();
        }
    }

    public void stop() {
        if (current != null) {
            current.release();
        }
    }

    public void release() {
        stop();
        current = null;
    }
}
