/*
 * Declares the use case that loads text from a given URL, returning null when there is none.
 */
package ru.renritec.tv.feature.useragreement.domain

interface GetTextFromUrlUseCase {
    suspend fun getTextFromUrl(url: String): String?
}
