/*
 * Models a screen's content load as idle, loading, a ringtone or category list success, or an
 * error carrying a message.
 */
package com.evnelia.helper

import com.evnelia.data.model.CategoryModel
import com.evnelia.data.model.RingtoneModel

sealed class ContentState {

    object Idle : ContentState()

    object Loading : ContentState()

    data class RingtoneSuccess(val ringtones: List<RingtoneModel>) : ContentState()

    data class CategorySuccess(val categories: List<CategoryModel>) : ContentState()

    data class Error(val errorMessage: String) : ContentState()
}
