package tuple;

import java.io.Serializable;

/**
 * An immutable key and value, as the exception context lists them.
 */
public class KeyValuePair<K, V> implements Serializable {

    private final K key;
    private final V value;

    public KeyValuePair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }
}
