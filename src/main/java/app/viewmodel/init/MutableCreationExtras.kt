package app.viewmodel.init

/**
 * A [CreationExtras] whose values can be set, starting from a copy of [initialExtras].
 */
public class MutableCreationExtras(
    initialExtras: CreationExtras = Empty
) : CreationExtras() {
    init {
        // Entries are copied once. Later changes to initialExtras are not seen here.
        extras.putAll(initialExtras.extras)
    }

    override operator fun <T> get(key: Key<T>): T? {
        // Unchecked: a value stored with the wrong type fails only where the caller uses it.
        @Suppress("UNCHECKED_CAST")
        return extras[key] as T?
    }

    public operator fun <T> set(key: Key<T>, value: T) {
        extras[key] = value
    }
}
