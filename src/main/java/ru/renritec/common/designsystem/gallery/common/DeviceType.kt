package ru.renritec.common.designsystem.gallery.common

/** Part W: the kind of device whose components the design-system gallery shows. */
enum class DeviceType {
    MOBILE,
    TV,
}
