/*
 * Ktorfit interface with one suspending GET that returns the parsed paid-subscriptions response.
 */
package ru.renritec.multiplatform.shared.profile.paidsubscriptions.data.api

import de.jensklingenberg.ktorfit.http.GET

import ru.renritec.multiplatform.shared.profile.paidsubscriptions.data.api.response.PaidSubscriptionsResponse

internal interface PaidSubscriptionsApi {

    /**
     * The path is relative to the Ktorfit base URL.
     */
    @GET("v1/product-tariff")
    suspend fun getPaidSubscriptions(): PaidSubscriptionsResponse
}
