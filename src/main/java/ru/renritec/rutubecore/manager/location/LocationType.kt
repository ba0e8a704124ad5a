/*
 * Maps each country code to a broader region group: eleven codes fall under CIS, and the single
 * OTHER entry serves as the catch-all.
 */
package ru.renritec.rutubecore.manager.location

enum class LocationType(val common: LocationTypeCommon) {
    MD(LocationTypeCommon.CIS), //Moldova
    RU(LocationTypeCommon.CIS), //Russia
    KG(LocationTypeCommon.CIS), //Kyrgyzstan
    TJ(LocationTypeCommon.CIS), //Tajikistan
    UZ(LocationTypeCommon.CIS), //Uzbekistan
    KZ(LocationTypeCommon.CIS), //Kazakhstan
    AZ(LocationTypeCommon.CIS), //Azerbaijan
    AM(LocationTypeCommon.CIS), //Armenia
    BY(LocationTypeCommon.CIS), //Belarus
    UA(LocationTypeCommon.CIS), // Ukraine
    TM(LocationTypeCommon.CIS), // Turkmenistan
    OTHER(LocationTypeCommon.OTHER);

    companion object {

        /**
         * Builds a new list on every read, holding the eleven CIS codes in declaration order. It
         * does not filter by common, so a new CIS entry must also be added here.
         */
        val CISLocationTypeList: List<LocationType>
            get() = listOf(
                MD,
                RU,
                KG,
                TJ,
                UZ,
                KZ,
                AZ,
                AM,
                BY,
                UA,
                TM
            )
    }
}
