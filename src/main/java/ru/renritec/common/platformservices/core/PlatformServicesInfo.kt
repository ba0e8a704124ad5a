package ru.renritec.common.platformservices.core

// Yields null for a non-null slot without a runtime check, for values that are left unset.
@Suppress("UNCHECKED_CAST")
private fun <T> unsetValue(): T = null as T

/**
 * The private constructor means the nested objects and classes are the only variants.
 */
sealed class PlatformServicesInfo private constructor(
    val servicesName: String,
    val servicesType: PlatformServiceType,
    val storePackageName: String
) {

    object Google : PlatformServicesInfo(
        servicesName = "google_services",
        servicesType = PlatformServiceType.GOOGLE,
        storePackageName = "com.android.vending"
    )


    /**
     * All three base values are left null despite their non-null types, so code reading them from
     * a Huawei instance must allow for null.
     */
    data class Huawei private constructor(
        val emuiApi: Int? = null
    ) : PlatformServicesInfo(
        // TODO оценить
        servicesName = unsetValue(),
        servicesType = unsetValue(),
        storePackageName = unsetValue()
    )

    companion object
}
