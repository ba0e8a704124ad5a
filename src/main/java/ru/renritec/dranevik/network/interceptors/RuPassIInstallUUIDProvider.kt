/*
 * A functional interface that supplies the install UUID string, so a lambda can implement it.
 */
package ru.renritec.dranevik.network.interceptors

fun interface RuPassIInstallUUIDProvider {

    fun provideInstallUUID(): String
}
