/*
 * Enumerates the API versions, each carrying its version number as a string.
 */
package ru.ralveto.sdk

enum class ApiVersion(val version: String) {
    API_02("0.2"),
    API_03("0.3"),
    API_1("1")
}
