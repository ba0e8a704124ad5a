/*
 * Use-case contract that returns the text for a url, or null.
 */
package ru.dranevik.screen.terms.tv.domain

interface GetTextFromUrlUseCase {
    suspend fun getTextFromUrl(url: String): String?
}
