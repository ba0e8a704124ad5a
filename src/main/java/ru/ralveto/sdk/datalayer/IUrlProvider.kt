/*
 * Read-only endpoint URLs and keys, plus an env name, all as strings, supplied by implementations.
 */
package ru.ralveto.sdk.datalayer

@Suppress("StringLiteralDuplication")
internal interface IUrlProvider {

    val env: String
    val gidAccountUrl: String
    val goyaUrl: String
    val antifraudUrl: String
    val sentryDsn: String
    val writeKey: String
    val trackingReceiverUrl: String
}
