package ru.renritec.multiplatform.core.utils.imageurlconfigurator

/**
 * Image sizes the image server serves; urlParameter is the value of the "size" query parameter
 * ("s", "m", "l" as the image urls of the code use them). ORIGINAL sends no size parameter.
 */
enum class RenritecImageSize(val urlParameter: String) {
    S("s"),
    M("m"),
    L("l"),
    ORIGINAL(""),
}
