package app.path

abstract class PathLibrary {
    private companion object {
        // Loads the native path library when the class is first used.
        init {
            // Throws UnsatisfiedLinkError if the library is missing, which fails class
            // initialization.
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
