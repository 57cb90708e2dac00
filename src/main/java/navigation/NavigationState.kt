package navigation

/** Whether a module has been opened from the home screen in this process. */
object NavigationState {
    private var moduleOpened = false

    fun setModuleOpened(opened: Boolean) {
        moduleOpened = opened
    }

    fun isModuleOpened() = moduleOpened
}
