package modulestate

import navigation.NavigationState

/**
 * Session flags of the module-info prompt. IntroActivity re-arms all three on every start; the
 * first prompt is the one at start, the second one is offered when the user comes back from a
 * module while no module has yet been opened from a prompt.
 */
object ModuleInfoFlags {
    private var startPromptPending = true
    private var modulePromptPending = true
    private var closePromptPending = true

    fun setStartPromptPending(pending: Boolean) {
        startPromptPending = pending
    }

    fun setModulePromptPending(pending: Boolean) {
        modulePromptPending = pending
    }

    fun setClosePromptPending(pending: Boolean) {
        closePromptPending = pending
    }

    fun isFirstPromptPending() = startPromptPending

    fun isSecondPromptPending() = modulePromptPending && closePromptPending

    /** The prompt on resume only follows a return from a module opened on the home screen. */
    fun isModuleInfoBlocked() = !NavigationState.isModuleOpened()
}
