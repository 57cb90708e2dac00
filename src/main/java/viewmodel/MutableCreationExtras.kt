/*
 * Writable extras; the copy constructor copies another instance's entries into a new map, so later
 * sets leave the source unchanged.
 */
package viewmodel

class MutableCreationExtras : CreationExtras {
    constructor(initialExtras: CreationExtras) : super() {
        extras.putAll(initialExtras.extras)
    }

    constructor() : super()

    override operator fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return extras[key] as T?
    }

    operator fun <T> set(key: Key<T>, t: T?) {
        extras[key] = t
    }
}
