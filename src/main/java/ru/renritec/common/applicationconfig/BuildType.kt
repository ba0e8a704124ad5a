package ru.renritec.common.applicationconfig

/** Part W: the type of this build of the app; RELEASE is the production build. */
enum class BuildType(val buildTypeName: String) {
    DEBUG("debug"),
    RELEASE("release"),
    BENCHMARK("benchmark"),
}
