/*
 * Supplies a SecretKeySpec; implementations decide where the key comes from.
 */
package ru.ralveto.sdk.datalayer

import javax.crypto.spec.SecretKeySpec

internal interface ISecretProvider {

    fun getSecret(): SecretKeySpec
}
