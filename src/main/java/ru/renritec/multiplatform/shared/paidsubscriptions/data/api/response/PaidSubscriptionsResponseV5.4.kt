package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PaidSubscriptionsResponseV5(
    val data: PaidSubscriptionsInfo
) {
    @Serializable
    data class PaidSubscriptionsInfo(
        val productsInfo: List<ProductInfo>
    ) {
        /**
         * Computed once per instance and not serialized. A null sort counts as 0 and ties keep
         * response order, so sorts 2, null, -1 give -1, null, 2.
         */
        val realProductsInfo by lazy { productsInfo.sortedBy { it.sort ?: 0 } }

        @Serializable
        data class ProductInfo(
            val sort: Int? = null,
            val header: String? = null,
            val imageLanding: ImageLandingInfo? = null,
            val imageProduct: ImageProductInfo? = null,
            val shortDescription: String? = null,
            val advantageIcon: List<AdvantageIcon>? = null
        ) {
            @Serializable
            data class AdvantageIcon(
                val sort: Int? = null,
                val header: String? = null,
                val imageUrl: String? = null,
            )

            @Serializable
            data class ImageLandingInfo(
                val dimensions: String? = null,
                val url: String? = null,
            )

            @Serializable
            data class ImageProductInfo(
                val dimensions: String? = null,
                val url: String? = null,
            )
        }

        companion object {
            /**
             * Gives an info with no products, so the sorted list is empty too.
             */
            fun emptyData(): PaidSubscriptionsInfo = PaidSubscriptionsInfo(
                emptyList()
            )
        }
    }
}
