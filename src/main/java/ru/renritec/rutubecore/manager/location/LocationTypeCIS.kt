/*
 * Two-letter country codes; @Keep preserves their names under code shrinking.
 */
package ru.renritec.rutubecore.manager.location

import androidx.annotation.Keep

@Keep
enum class LocationTypeCIS {
    MD, RU, KG, TJ, UZ, KZ, AZ, AM, BY, UA, TM
}
