/*
 * Splits locations into CIS and everything else; @Keep preserves the names.
 */
package ru.renritec.rutubecore.manager.location

import androidx.annotation.Keep

@Keep
enum class LocationTypeCommon {
    CIS, OTHER
}
