/*
 * Declares a suspending GET of the user coupon endpoint, whose decoded reply may be null.
 */
package ru.renritec.main.feature.premierpromocodewidget.data

import ru.renritec.ktorfit.http.GET
import ru.renritec.main.feature.premierpromocodewidget.data.model.PremierCouponResponse

interface PremierPromocodeDataSource {
    @GET("api/marketplace/user/coupon")
    suspend fun getPremierCoupon(): PremierCouponResponse?
}
