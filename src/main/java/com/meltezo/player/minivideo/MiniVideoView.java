/*
 * Plays one URL through a MediaPlayer drawn on a TextureView, with an ImageView cover stacked
 * above it. start either resumes a paused or prepared player or builds a new one and prepares it
 * asynchronously; the prepared callback then calls resume, which hides the cover and starts a 500
 * ms progress poll on the main thread. Every state change goes through setState to the single
 * stateListener, and release tears the player down and returns to STATE_IDLE with the cover shown
 * again.
 */
package com.meltezo.player.minivideo;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.player.video.core.listener.OnProgressChangeListener;
import app.player.video.core.listener.PlayerStateListener;
import app.player.video.core.manager.PlayerManager;

/**
 * A video in a list: its cover until it plays, then the video, on {@link MediaPlayer}. Only one
 * plays at a time ({@link PlayerManager}); the video loops.
 */
public class MiniVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;

    public MediaPlayer mediaPlayer;
    private final TextureView textureView;
    private final ImageView thumbView;
    private final VideoController controller = new VideoController();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = this::tick;
    private PlayerStateListener stateListener;
    private Surface surface;
    private String url;
    private int state = STATE_IDLE;

    /** Reports the play progress of the view. */
    public class VideoController {
        private OnProgressChangeListener progressListener;

        public void setOnProgressChangeListener(OnProgressChangeListener listener) {
            progressListener = listener;
        }

        /**
         * Writes the outer view's stateListener, the same field as the view's own
         * setPlayerStateListener, so whichever is called later wins.
         */
        public void setPlayerStateListener(PlayerStateListener listener) {
            stateListener = listener;
        }
    }

    public MiniVideoView(Context context) {
        this(context, null);
    }

    public MiniVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbView = new ImageView(context);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added after the TextureView, so the cover draws on top until resume hides it.
        addView(thumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setThumb(String thumb) {
        // Glide with the application context ties the request to the app's lifetime, not to the
        // screen holding this view.
        Glide.with(getContext().getApplicationContext()).load(thumb).into(thumbView);
    }

    public void setUrl(String url) {
        // Only a different non-null URL releases the current player; a null URL keeps it, and
        // start will then only resume a paused or prepared one.
        if (url != null && !url.equals(this.url)) {
            release();
        }
        this.url = url;
    }

    public VideoController getVideoController() {
        return controller;
    }

    public void setPlayerStateListener(PlayerStateListener listener) {
        stateListener = listener;
    }

    /** Plays from the start, or goes on where it was paused. */
    public void start() {
        PlayerManager.getInstance().setCurrent(this);
        // The state picks the path: PAUSED or PREPARED resume, PREPARING or PLAYING ignore the
        // call, and IDLE, COMPLETED or ERROR build a new player.
        if (state == STATE_PAUSED || state == STATE_PREPARED) {
            resume();
            return;
        }
        if (url == null || state == STATE_PREPARING || state == STATE_PLAYING) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(true);
        // If the texture is not yet available, onSurfaceTextureAvailable attaches the surface
        // later.
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            setState(STATE_PREPARED);
            resume();
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(STATE_COMPLETED));
        // Returning true marks the error handled, so MediaPlayer does not also call the completion
        // listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
        try {
            mediaPlayer.setDataSource(url);
            // PREPARING is set before prepareAsync so a repeated start during preparation returns
            // early; a bad URL throws from setDataSource and ends in STATE_ERROR.
            setState(STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            setState(STATE_ERROR);
        }
    }

    public void play() {
        start();
    }

    public void resume() {
        // COMPLETED is accepted too, so calling this on a finished clip starts it again from the
        // beginning.
        if (mediaPlayer != null && (state == STATE_PAUSED || state == STATE_PREPARED || state == STATE_COMPLETED)) {
            mediaPlayer.start();
            thumbView.setVisibility(GONE);
            setState(STATE_PLAYING);
            handler.post(progressTick);
        }
    }

    public void pause() {
        if (mediaPlayer != null && state == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public void release() {
        handler.removeCallbacks(progressTick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        thumbView.setVisibility(VISIBLE);
        // The guard keeps a repeated release from reporting IDLE again.
        if (state != STATE_IDLE) {
            setState(STATE_IDLE);
        }
    }

    private void setState(int newState) {
        state = newState;
        if (stateListener != null) {
            stateListener.onPlayStateChanged(newState);
        }
    }

    private void tick() {
        if (mediaPlayer == null || state != STATE_PLAYING) {
            return;
        }
        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        // Integer percent: position 15000 of 60000 ms gives 25; the duration check avoids dividing
        // by zero, and position*100 stays in int range for positions up to 21,474,836 ms.
        if (controller.progressListener != null && duration > 0) {
            controller.progressListener.change(position, duration, position * 100 / duration);
        }
        // Reposts until the state leaves PLAYING or the player is released.
        handler.postDelayed(progressTick, 500);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself; only the field is
        // cleared, and the player is not detached here.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
