/*
 * A callback handed a single result of type T through onResult.
 */
package base.callback;

public interface ResultCallback<T> {
    void onResult(T result);
}
