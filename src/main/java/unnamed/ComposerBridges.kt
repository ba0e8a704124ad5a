package unnamed

/** The Composer under its R8 names in the decompiled Kotlin Compose bodies (members: unnamed.r8). */
typealias nj2 = androidx.compose.runtime.Composer
typealias di5 = androidx.compose.runtime.Composer
