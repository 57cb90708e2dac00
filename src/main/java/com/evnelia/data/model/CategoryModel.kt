package com.evnelia.data.model

/**
 * A catalogue category. name_map holds the localised names keyed by two-letter language code;
 * source is the image for the dark look and lightModeSource the one for the light look.
 */
data class CategoryModel(
    val key: String,
    val name: String,
    val name_map: Map<String, Any?>,
    val source: String,
    val lightModeSource: String,
)
