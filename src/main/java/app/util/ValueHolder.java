package app.util;

/**
 * Mutable single-value box. The field is public, so setValue is not the only writer.
 */
public class ValueHolder<T> {
    public T value;

    public void setValue(T t) {
        this.value = t;
    }

    public T getValue() {
        return this.value;
    }
}
