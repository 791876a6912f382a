/*
 * Callback that receives the selected position as an int.
 */
package app.ui.listener;

public interface PositionListener {
    void onPositionSelected(int position);
}
