/*
 * Turns the result of the Retrofit category request into a ContentState written to the view
 * model's mutableState. A successful response with a body becomes CategorySuccess; any other
 * response or a network failure becomes Error.
 */
package com.evnelia.ui.home

import com.evnelia.data.model.CategoryModel
import com.evnelia.helper.ContentState
import utils.logMessage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryCallback(private val viewModel: HomeViewModel) : Callback<List<CategoryModel>> {
    override fun onResponse(
        call: Call<List<CategoryModel>>,
        response: Response<List<CategoryModel>>
    ) {
        if (response.isSuccessful && response.body() != null) {
            viewModel.mutableState.value = ContentState.CategorySuccess(response.body()!!)
        } else {
            viewModel.mutableState.value = ContentState.Error("HTTP ${response.code()}")
        }
    }

    override fun onFailure(call: Call<List<CategoryModel>>, t: Throwable) {
        logMessage("response.message(): ${t.message}")
        // A null t.message becomes the text "null" through toString().
        viewModel.mutableState.value = ContentState.Error(t.message.toString())
    }
}
