/*
 * Contract for a suspending lookup of string parameters, optionally scoped to one video.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.urlbuilder

interface ParametersBuilder {

    suspend fun getParams(videoId: String? = null): Map<String, String>?

}
