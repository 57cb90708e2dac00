package app.user

/**
 * The signed-in user's display name and photo file, as far as the app knows them; both are null
 * until set.
 */
object UserInfo {
    private var name: String? = null
    private var photoPath: String? = null

    fun getName(): String? = name

    fun getPhotoPath(): String? = photoPath

    fun set(name: String?, photoPath: String?) {
        this.name = name
        this.photoPath = photoPath
    }
}
