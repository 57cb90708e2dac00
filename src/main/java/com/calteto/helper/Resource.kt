/*
 * Wraps a value with a Status and an optional message. The factories set the status, only error
 * carries a message, and any state may carry data.
 */
package com.calteto.helper

data class Resource<out T>(val status: Status, val data: T?, val message: String?) {

	companion object {

		fun <T> success(data: T?): Resource<T> {
			return Resource(Status.SUCCESS, data, null)
		}

		fun <T> error(msg: String, data: T?): Resource<T> {
			return Resource(Status.ERROR, data, msg)
		}

		fun <T> loading(data: T?): Resource<T> {
			return Resource(Status.LOADING, data, null)
		}
	}

	override fun toString(): String {
		return "Resource(status=$status, data=$data, msg=$message)"
	}
}
