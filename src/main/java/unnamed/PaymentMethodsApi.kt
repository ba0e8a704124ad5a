/*
 * Declares Ktorfit endpoints for listing a user's saved payment methods and deleting one by its
 * ID. The implementation is generated from these annotations. Both calls suspend and carry the
 * PangolinSource and AwaitConnection markers, whose behaviour comes from the network client
 * plugins.
 */
package unnamed

import de.jensklingenberg.ktorfit.http.DELETE
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Path
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.annotations.AwaitConnection
import ru.renritec.multiplatform.core.networkclient.plugins.pangolinsource.annotations.PangolinSource
import ru.renritec.multiplatform.shared.profile.paymentcards.data.data.api.response.PaymentMethodsResponse

interface PaymentMethodsApi {
    /**
     * Получение сохраненных методов оплат
     */
    @GET("/v1/payment-methods/user/saved")
    @PangolinSource
    @AwaitConnection
    suspend fun getSavedPaymentMethods(): PaymentMethodsResponse

    /**
     * Удиление сохраненного метода оплат
     */
    @DELETE("/v1/payment-methods/")
    @PangolinSource
    @AwaitConnection
    suspend fun deletePaymentMethod(
        @Path("paymentMethodId") paymentMethodId: String,
    ): Response<Unit>
}
