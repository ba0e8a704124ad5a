package ru.renritec.app.manager.location

import ru.renritec.app.manager.location.LocationTypeCommon.CIS

enum class LocationType(val common: LocationTypeCommon) {
    MD(CIS), //Moldova
    RU(CIS), //Russian Federation
    KG(CIS), //Kyrgyzstan
    TJ(CIS), //Tajikistan
    UZ(CIS), //Uzbekistan
    KZ(CIS), //Kazakhstan
    AZ(CIS), //Azerbaijan
    AM(CIS), //Armenia
    BY(CIS), //Belarus
    UA(CIS), //Ukraine
    TM(CIS), //Turkmenistan
    /**
     * OTHER is the only entry whose common group is not CIS.
     */
    OTHER(LocationTypeCommon.OTHER);
    companion object {
        /**
         * Lists every CIS entry above; add a new CIS country here too.
         */
        fun getCisTypes() = listOf(
            MD, //Moldova
            RU, //Russian Federation
            KG, //Kyrgyzstan
            TJ, //Tajikistan
            UZ, //Uzbekistan
            KZ, //Kazakhstan
            AZ, //Azerbaijan
            AM, //Armenia
            BY, //Belarus
            UA, //Ukraine
            TM //Turkmenistan
        )
    }
}
