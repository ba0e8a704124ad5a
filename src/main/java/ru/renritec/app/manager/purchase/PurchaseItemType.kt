/*
 * Maps purchase types to their alternative names and back; lookup ignores letter case, and a null
 * or unrecognised name yields ANY.
 */
package ru.renritec.app.manager.purchase

import java.util.Locale

/**
 * Тип покупки в приложении
 *
 * @param alterName альтернативное название типа
 */
enum class PurchaseItemType(val alterName: String) {
    ANY(""),
    SUBS("svod"),
    INAPP("inapp");

    companion object {
        fun fromAlterName(alterName: String?): PurchaseItemType {
            // Lowercasing uses the default locale, so "SVOD" resolves to SUBS, while null stays
            // null and falls through to ANY.
            return when (alterName?.lowercase(Locale.getDefault())) {
                SUBS.alterName -> SUBS
                INAPP.alterName -> INAPP
                else -> ANY
            }
        }
    }
}
