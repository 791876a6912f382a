/*
 * Mutable box for one value, reachable by field or accessors.
 */
package app.util;

public class ValueHolder<T> {
    public T value;

    public void setValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return this.value;
    }
}
