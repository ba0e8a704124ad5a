/*
 * Builds a flow of visitor responses from a flow of API responses. Each collect subscribes to
 * upstream anew, wrapping the downstream collector, manager and authEntry in a fresh
 * UserInfoCollector, whose exceptions end that collection.
 */
package ru.renritec.rutubecore.manager.auth

import authentry.AuthEntry

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import network.ApiResponse

import ru.renritec.rutubeapi.network.request.visitor.VisitorResponse

class UserInfoFlow(
    private val upstream: Flow<ApiResponse>,
    private val manager: CoreRuPassAuthorizationManager,
    private val authEntry: AuthEntry
) : Flow<VisitorResponse> {

    override suspend fun collect(collector: FlowCollector<VisitorResponse>) {
        upstream.collect(
            UserInfoCollector(
                collector = collector,
                manager = manager,
                authEntry = authEntry
            )
        )
    }
}
