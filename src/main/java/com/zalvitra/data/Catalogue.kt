package com.zalvitra.data

import android.content.Context
import com.google.gson.Gson
import com.utils.ApiConfig
import com.zalvitra.model.CallScreen
import com.zalvitra.model.Category

/**
 * The call-screen catalogue shipped with the app (assets/callscreen/catalogue.json). Media and
 * thumbnail paths in it are relative to the app server's "callscreen/" folder (the server is the
 * one setting ApiConfig.getBaseUrl()); absolute URLs are kept as they are.
 */
class Catalogue(val categories: List<Category>, val screens: List<CallScreen>) {

    fun screensOf(categoryId: String?): List<CallScreen> = screens.filter { it.category == categoryId }

    private class Data {
        var categories: List<Category>? = null
        var screens: List<CallScreen>? = null
    }

    companion object {
        const val ASSET = "callscreen/catalogue.json"
        const val MEDIA_PATH = "callscreen/"

        @JvmStatic
        fun load(context: Context): Catalogue {
            val json = context.assets.open(ASSET).bufferedReader().use { it.readText() }
            val data = Gson().fromJson(json, Data::class.java)
            val base = ApiConfig.getBaseUrl() + MEDIA_PATH
            val screens = data.screens.orEmpty()
            for (screen in screens) {
                screen.url = resolve(base, screen.url)
                screen.thumbnail = resolve(base, screen.thumbnail)
            }
            return Catalogue(data.categories.orEmpty(), screens)
        }

        private fun resolve(base: String, path: String?): String? = when {
            path == null || path.contains("://") -> path
            else -> base.trimEnd('/') + "/" + path.trimStart('/')
        }
    }
}
