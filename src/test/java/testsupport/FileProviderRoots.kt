package testsupport

import androidx.core.content.FileProvider

/**
 * FileProvider keeps each authority's roots in a static map for the life of the process, but every
 * Robolectric test gets new app folders: a test that shares a file forgets the earlier roots first.
 */
object FileProviderRoots {
    fun forget() {
        val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        synchronized(FileProvider::class.java) { (cache.get(null) as MutableMap<*, *>).clear() }
    }
}
