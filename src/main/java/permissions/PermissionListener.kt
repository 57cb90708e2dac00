package permissions

/**
 * Result of a PermissionRequest.
 */
interface PermissionListener {
    fun onGranted()

    fun onDenied(deniedPermissions: List<String>)
}
