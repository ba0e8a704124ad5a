// Written from its caller (the phone description's Top button sets it after a rating): what led to the rate-us request.
package ru.renritec.common.rateus

sealed class RateUsTrigger {
    data class Rating(val description: String) : RateUsTrigger()
}
