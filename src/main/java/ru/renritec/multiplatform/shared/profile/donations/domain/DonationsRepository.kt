/*
 * Domain contract for loading suggested donation amounts, as strings wrapped in a Result.
 */
package ru.renritec.multiplatform.shared.profile.donations.domain

interface DonationsRepository {

    suspend fun getSuggestions(): Result<List<String>>
}
