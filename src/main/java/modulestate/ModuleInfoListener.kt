/*
 * Callbacks: onOpenModule gets a nullable ModuleInfo; onClose takes nothing.
 */
package modulestate

import com.evnelia.wallpaper.app2022.ui.moduleinfo.ModuleInfo

interface ModuleInfoListener {
    fun onOpenModule(info: ModuleInfo?)

    fun onClose()
}
