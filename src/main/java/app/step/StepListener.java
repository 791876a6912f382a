/*
 * Callback interface that hands one int step value to a listener.
 */
package app.step;

public interface StepListener {
    void onStepChanged(int step);
}
