/*
 * Domain entry point for loading a page's text from a URL string; the result may be null.
 */
package ru.renritec.dranevik.screen.terms.tv.domain

interface GetTextFromUrlUseCase {

    suspend fun getTextFromUrl(url: String): String?
}
