/*
 * The three states a Resource can report: success, error or loading.
 */
package com.calteto.helper

enum class Status {
	SUCCESS,
	ERROR,
	LOADING
}
