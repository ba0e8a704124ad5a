/*
 * Request fragment holding two consent flags, written as email_marketing and push_marketing.
 */
package ru.renritec.dranevik.network.service.models

import com.google.gson.annotations.SerializedName

/**
 * The fields are private, yet Gson still reads them by reflection when writing JSON.
 */
data class PromoAgreement(
    @SerializedName("email_marketing")
    private val emailMarketing: Boolean,

    @SerializedName("push_marketing")
    private val pushMarketing: Boolean,
)
