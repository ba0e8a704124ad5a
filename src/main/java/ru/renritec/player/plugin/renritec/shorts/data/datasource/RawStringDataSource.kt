package ru.renritec.player.plugin.renritec.shorts.data.datasource

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

/**
 * Reads the text at an address as it is (the shorts loaders read HLS manifests with it).
 */
class RawStringDataSource(
    private val httpClient: HttpClient,
) {
    suspend fun read(url: String): String = httpClient.get(url).bodyAsText()
}
