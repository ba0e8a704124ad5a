package ru.renritec.app.manager.location

/**
 * Same codes as the CIS entries of LocationType, without OTHER.
 */
enum class LocationTypeCIS {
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
}
