/*
 * Describes a payment card, built from JSON by fromJson and printed by toDisplayString as
 * key=value lines. fromJson uses optString and optBoolean, so missing keys become empty strings or
 * false rather than errors. toDisplayString then drops those empty strings, while both flags are
 * always printed.
 */
package ru.ralveto.sdk.objects

import org.json.JSONObject

data class GpCards(
    val maskPan: String,
    val paySystem: String,
    val bank: String = "",
    val gidCardId: String = "",
    val ecoCardId: String,
    val extCardId: String,
    val iconPath: String = "",
    val availableFor3DSPayments: Boolean,
    val availableForRecurrentPayments: Boolean = false
) {
    /**
     * Adds a key-value line to the StringBuilder if the value is not empty.
     */
    private fun addIfNotEmpty(builder: StringBuilder, key: String, value: String) {
        if (value.isNotEmpty()) {
            builder.append("$key=$value\n")
        }
    }

    /**
     * Generates the final string representation, filtering out empty fields.
     */
    fun toDisplayString(): String {
        val tempResult = StringBuilder()

        addIfNotEmpty(tempResult, "maskPan", this.maskPan)
        addIfNotEmpty(tempResult, "paySystem", this.paySystem)
        addIfNotEmpty(tempResult, "bank", this.bank)
        addIfNotEmpty(tempResult, "gidCardId", this.gidCardId)
        addIfNotEmpty(tempResult, "ecoCardId", this.ecoCardId)
        addIfNotEmpty(tempResult, "extCardId", this.extCardId)
        addIfNotEmpty(tempResult, "iconPath", this.iconPath)

        // The flags are written even when false, and the second one is labelled recurrent rather
        // than with its property name. For example, a card with only maskPan 1234 prints
        // maskPan=1234, then availableFor3DSPayments=false, then recurrent=false.
        tempResult.append("availableFor3DSPayments=${if (this.availableFor3DSPayments) "true" else "false"}")
            .append("\nrecurrent=${if (this.availableForRecurrentPayments) "true" else "false"}")

        // trim works on the whole text, so it also strips any leading whitespace from the first
        // printed value.
        return tempResult.toString().trim()
    }

    companion object {
        /**
         * Creates a GpCards object from a JSON object.
         * @param json The JSON object containing card data
         * @return A new GpCards instance
         */
        fun fromJson(json: JSONObject): GpCards {
            return GpCards(
                maskPan = json.optString("maskPan"),
                paySystem = json.optString("paySystem"),
                bank = json.optString("bank"),
                gidCardId = json.optString("gidCardId"),
                ecoCardId = json.optString("ecoCardId"),
                extCardId = json.optString("extCardId"),
                iconPath = json.optString("iconPath"),
                availableFor3DSPayments = json.optBoolean("availableFor3DSPayments", false),
                availableForRecurrentPayments = json.optBoolean("availableForRecurrentPayments", false)
            )
        }
    }
}
