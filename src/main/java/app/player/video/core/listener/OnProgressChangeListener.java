/*
 * Callback for playback progress, giving the position, the duration and a percent, all as ints.
 */
package app.player.video.core.listener;

public interface OnProgressChangeListener {
    void change(int currentPosition, int duration, int percent);
}
