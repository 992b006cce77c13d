/*
 * A Lazy that already holds its value. getValue returns the constructor argument, isInitialized is
 * always true, and toString prints that value, or "null".
 */
package t6;

import java.io.Serializable;

import kotlin.Lazy;

public final class d_2<T> implements Lazy<T>, Serializable {

    private final T value;

    public d_2(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    public boolean isInitialized() {
        return true;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
