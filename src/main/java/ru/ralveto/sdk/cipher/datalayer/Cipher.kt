/*
 * Passes a salt and any number of string parameters to a native routine and returns the string it
 * produces.
 */
package ru.ralveto.sdk.cipher.datalayer

internal class Cipher {
    fun execute(salt: String, vararg params: String): String {
        return calculateFull(salt, params)
    }

    external fun calculateFull(salt: String, params: Array<out String?>): String
}
