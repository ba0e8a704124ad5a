/*
 * Fetch outcome: a success flag, plus the error message and cause on failure.
 */
package ru.renritec.featuretoggle.core.remotesource

data class FetchStatus(
    val isFetched: Boolean = false,
    val errorMessage: String? = null,
    val exception: Throwable? = null
)
