package ru.renritec.common.applicationconfig

/** Part W: the type of this build of the app; RELEASE is the production build. */
enum class BuildType {
    DEBUG,
    RELEASE,
}
