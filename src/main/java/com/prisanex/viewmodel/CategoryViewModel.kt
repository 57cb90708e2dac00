/*
 * Builds a fixed catalogue of sixteen image categories and publishes it through LiveData wrapped
 * in a Resource state. Building starts from the constructor, runs once per ViewModel on an IO
 * coroutine, and posts a loading state and then the finished list. Each entry pairs a localized
 * display name and a drawable from resources with a lowercase key string. The UI reads the result
 * through getCategories, which exposes the same LiveData instance read-only.
 */
package com.prisanex.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import resources.R
import com.prisanex.model.CategoryModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import util.Resource

class CategoryViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Written only from the background coroutine via postValue, so it holds no value until that
     * coroutine first runs.
     */
    private val categories = MutableLiveData<Resource<List<CategoryModel>>>()

    /**
     * Filling from init means the list is built once per ViewModel instance; a re-created screen
     * that reuses the ViewModel gets the stored value and triggers no rebuild.
     */
    init {
        fillCategoryList()
    }

    private fun fillCategoryList(): Job {
        // The returned Job is not kept here, and since init discards it, the work is bounded only
        // by viewModelScope, which cancels it when the ViewModel is cleared.
        return viewModelScope.launch(Dispatchers.IO) {
            // postValue hands values to the main thread later, and values posted close together
            // can merge, so an observer may see only the later success and never this loading
            // state.
            categories.postValue(Resource.loading(null))
            val list = mutableListOf<CategoryModel>()
            // The application context is used because the ViewModel outlives any single Activity;
            // names are resolved in whatever locale that context has when this runs.
            val context = getApplication<Application>().applicationContext
            // Entries are appended in a fixed order, and the list keeps that order, so the first
            // entry here appears first; the type field is a plain key that stays the same in every
            // locale.
            list.add(
                CategoryModel(
                    name = context.getString(R.string.animals),
                    type = "animals",
                    drawable = R.drawable.animals
                )
            )
            list.add(
                CategoryModel(
                    name = context.getString(R.string.buildings),
                    type = "buildings",
                    drawable = R.drawable.buildings
                )
            )
            list.add(
                CategoryModel(
                    name = context.getString(R.string.backgrounds),
                    type = "backgrounds",
                    drawable = R.drawable.backgrounds
                )
            )
            list.add(
                CategoryModel(
                    name = context.getString(R.string.business),
                    type = "business",
                    drawable = R.drawable.business
                )
            )
            list.add(
                CategoryModel(
                    name = context.getString(R.string.computer),
                    type = "computer",
                    drawable = R.drawable.computer
                )
            )
            list.add(
                CategoryModel(
                    name = context.getString(R.string.education),
                    type = "education",
                    drawable = R.drawable.education
                )
            )
            list.add(
                CategoryModel(
                    name = context.getString(R.string.feelings),
                    type = "feelings",
                    drawable = R.drawable.feelings
                )
            )
            list.add(
                CategoryModel(
                    name = context.getString(R.string.food),
                    type = "food",
                    drawable = R.drawable.food
                )
            )
            list.add(
                CategoryModel(
                    name = context.getString(R.string.industry),
                    type = "industry",
                    drawable = R.drawable.industry
                )
            )
            list.add(
                CategoryModel(
                    name = context.getString(R.string.music),
                    type = "music",
                    drawable = R.drawable.music
                )
            )
            list.add(
                CategoryModel(
                    name = context.getString(R.string.nature),
                    type = "nature",
                    drawable = R.drawable.nature
                )
            )
            list.add(
                CategoryModel(
                    name = context.getString(R.string.places),
                    type = "places",
                    drawable = R.drawable.places
                )
            )
            list.add(
                CategoryModel(
                    name = context.getString(R.string.religion),
                    type = "religion",
                    drawable = R.drawable.religion
                )
            )
            list.add(
                CategoryModel(
                    name = context.getString(R.string.science),
                    type = "science",
                    drawable = R.drawable.science
                )
            )
            list.add(
                CategoryModel(
                    name = context.getString(R.string.transportation),
                    type = "transportation",
                    drawable = R.drawable.transportation
                )
            )
            list.add(
                CategoryModel(
                    name = context.getString(R.string.travel),
                    type = "travel",
                    drawable = R.drawable.travel
                )
            )
            // Only the posting of the result is guarded; a failure reaches the observer as an
            // error Resource carrying the exception's text.
            try {
                categories.postValue(Resource.success(list))
            } catch (e: Exception) {
                categories.postValue(Resource.error(e.toString()))
            }
        }
    }

    /**
     * Returned as LiveData so callers can observe but not post.
     */
    fun getCategories(): LiveData<Resource<List<CategoryModel>>> = categories

    companion object
}
