/*
 * Stores one boolean per module under its name in a private preferences file.
 */
package modulestate

import android.content.Context
import androidx.core.content.edit
import com.evnelia.wallpaper.app2022.ui.moduleinfo.ModuleInfo

/** Remembers, across launches, which modules the user has opened. */
object ModulePrefs {
    private fun prefs(context: Context) =
        context.getSharedPreferences("module_prefs", Context.MODE_PRIVATE)

    /**
     * A name never marked reads false; nothing here clears a mark.
     */
    fun isModuleOpened(context: Context, info: ModuleInfo) =
        prefs(context).getBoolean(info.name, false)

    fun setModuleOpened(context: Context, info: ModuleInfo) =
        prefs(context).edit { putBoolean(info.name, true) }
}
