/*
 * Declares the Ktorfit HTTP endpoints for subscription recovery, offers, product tariffs and
 * common subscriptions. Ktorfit builds each request from the annotations, which are imported under
 * short aliases. Every endpoint carries AwaitConnection, and the first three also carry
 * PangolinSource.
 */
package unnamed

import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.annotations.AwaitConnection
import ru.renritec.multiplatform.core.networkclient.plugins.pangolinsource.annotations.PangolinSource
import ru.renritec.multiplatform.shared.paidsubscriptions.data.api.request.RecoverySubscriptionRequest
import ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response.FreezeSubscriptionResponse
import ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response.PaidSubscriptionsResponseV5
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.CommonSubscriptionResponse
import de.jensklingenberg.ktorfit.http.GET as qh5
import de.jensklingenberg.ktorfit.http.PATCH as se9
import de.jensklingenberg.ktorfit.http.Headers as ns5
import de.jensklingenberg.ktorfit.http.Path as an9
import de.jensklingenberg.ktorfit.http.Query as cta
import de.jensklingenberg.ktorfit.http.Body as ba1

/**
 * Сетевые запросы для работы с подпиской
 */
internal interface SubscriptionApi {
    /**
     * A PATCH request whose body is the recovery request, sent with a JSON content type; the
     * method returns nothing.
     */
    @PangolinSource
    @AwaitConnection
    @se9("v1/payment/recurrent-recovery")
    @ns5("Content-Type:application/json")
    suspend fun recoverSubscription(@ba1 body: RecoverySubscriptionRequest)

    /**
     * productCode fills the path segment, so "abc" gives v1/subscriptions/offer/abc.
     */
    @PangolinSource
    @AwaitConnection
    @qh5("v1/subscriptions/offer/{productCode}")
    suspend fun getSubscriptionOffer(@an9("productCode") productCode: String): FreezeSubscriptionResponse

    /**
     * Here productCode goes into the query string instead, so "abc" gives
     * v5/product-tariff?productCode=abc.
     */
    @PangolinSource
    @AwaitConnection
    @qh5("v5/product-tariff")
    suspend fun getProductTariff(@cta("productCode") productCode: String): PaidSubscriptionsResponseV5

    /**
     * channelId fills the channel_id path segment.
     */
    @AwaitConnection
    @qh5("api/common_subscription/{channel_id}")
    suspend fun getCommonSubscription(@an9("channel_id") channelId: String): CommonSubscriptionResponse

    /**
     * Takes no parameters and returns the same response type as the single-channel call above.
     */
    @AwaitConnection
    @qh5("api/common_subscription/list")
    suspend fun getCommonSubscriptionList(): CommonSubscriptionResponse
}
