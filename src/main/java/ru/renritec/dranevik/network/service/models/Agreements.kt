/*
 * Two consent flags that Gson maps to the agree_personal_data and agree_user_agreement JSON keys.
 */
package ru.renritec.dranevik.network.service.models

import com.google.gson.annotations.SerializedName

data class Agreements(
    @SerializedName("agree_personal_data")
    private val agreePersonalData: Boolean,
    @SerializedName("agree_user_agreement")
    private val agreeUserAgreement: Boolean
)
