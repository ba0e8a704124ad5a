/*
 * Factory function that returns the API 23 based implementation, built from the given context,
 * behind the AndroidNetworkConnectivityProvider interface.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver

import android.content.Context

import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.internal.NetworkConnectivityProviderApi23

fun AndroidNetworkConnectivityProvider(applicationContext: Context): AndroidNetworkConnectivityProvider =
    NetworkConnectivityProviderApi23(context = applicationContext)
