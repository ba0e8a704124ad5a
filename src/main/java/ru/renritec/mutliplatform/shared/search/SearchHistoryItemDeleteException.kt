/*
 * Data-class exception that keeps its error message in a private field.
 */
package ru.renritec.mutliplatform.shared.search

data class SearchHistoryItemDeleteException(private val errorMessage: String) : Exception()
