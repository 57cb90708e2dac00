/*
 * Enumerates three states an operation can report: success, error, or loading.
 */
package com.prisanex.helper

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
