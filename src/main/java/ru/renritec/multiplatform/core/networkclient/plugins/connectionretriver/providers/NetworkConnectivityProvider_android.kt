/*
 * On Android the companion factory always returns the AndroidNetworkConnectivityProvider object.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers

fun NetworkConnectivityProvider.Companion.getInstance(): NetworkConnectivityProvider {
    return AndroidNetworkConnectivityProvider
}
