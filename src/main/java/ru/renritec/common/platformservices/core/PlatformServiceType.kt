package ru.renritec.common.platformservices.core

/** Part W: the platform whose services (push, ads, location, speech) a service runs on. */
enum class PlatformServiceType {
    GOOGLE,
    HUAWEI,
    UNKNOWN,
}
