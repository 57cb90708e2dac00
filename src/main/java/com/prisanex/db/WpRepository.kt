/*
 * Thin pass-through to WpDao; items is the same LiveData query, fetched once at construction.
 */
package com.prisanex.db

import com.prisanex.model.WpContentModel

class WpRepository(private val wpDao: WpDao) {

    val items = wpDao.getAll()

    fun insert(wpContentModel: WpContentModel) {
        wpDao.insert(wpContentModel)
    }

    fun delete(wpContentModel: WpContentModel) {
        wpDao.delete(wpContentModel)
    }
}
