package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PaidSubscriptionsResponseV5 {

    @Serializable
    class PaidSubscriptionsInfo {

        /**
         * Every field defaults to null, so a payload missing any key still decodes; images entries
         * may themselves be null.
         */
        @Serializable
        data class ProductInfo(
            val moreInfo: String? = null,
            val images: List<ImageProductInfo?>? = null,
        ) {

            /**
             * subHeader is read from the "subheader" key; unlike ProductInfo, image entries here
             * cannot be null.
             */
            @Serializable
            data class LandingInfo(
                val header: String? = null,
                @SerialName("subheader")
                val subHeader: String? = null,
                val moreInfo: String? = null,
                val images: List<ImageLandingInfo>? = null,
            )

            @Serializable
            data class ServiceOffer(
                val tariffCode: String? = null,
                val descriptionFull: String? = null,
                val paymentValue: Int? = null,
                val descriptionButton: String? = null,
            )
        }
    }
}
