/*
 * Coarse region grouping used by LocationType: CIS countries or anything else.
 */
package ru.renritec.app.manager.location

enum class LocationTypeCommon {
    CIS,
    OTHER
}
