package app.viewmodel.init

/**
 * Key-value extras handed to a factory when it creates a view model.
 */
public abstract class CreationExtras {
    /**
     * Entries live here so MutableCreationExtras can copy them. Empty leaves this map unused.
     */
    internal val extras = mutableMapOf<Key<*>, Any?>()

    /**
     * Typed key for a value in [CreationExtras].
     */
    public interface Key<T>

    public abstract operator fun <T> get(key: Key<T>): T?

    /**
     * Typed empty [CreationExtras] object
     */
    public object Empty : CreationExtras() {
        // Every key resolves to null.
        override fun <T> get(key: Key<T>): T? {
            return null
        }
    }
}
