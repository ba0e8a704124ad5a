/*
 * Enumerates three product identifiers kept alongside the theme code.
 */
package ru.renritec.common.designsystem.core.theme

public enum class Products {
    RENRITEC, PREMIER_MAIN, PREMIER_KIDS
}
