/*
 * Base for typed, keyed extras passed to ViewModel factories; Empty returns null for every key.
 */
package viewmodel

abstract class CreationExtras internal constructor() {
    internal val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    interface Key<T>

    abstract operator fun <T> get(key: Key<T>): T?

    object Empty : CreationExtras() {
        override operator fun <T> get(key: Key<T>): T? = null
    }
}
