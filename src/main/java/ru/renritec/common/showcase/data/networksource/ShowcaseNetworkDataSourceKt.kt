/*
 * Creates a new implementation for the given client, so callers depend only on the interface.
 */
package ru.renritec.common.showcase.data.networksource

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

internal fun ShowcaseNetworkDataSource(
    networkClient: NetworkClient
): ShowcaseNetworkDataSource = ShowcaseNetworkDataSourceImpl(
    networkClient = networkClient
)
