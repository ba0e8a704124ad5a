package unnamed

/** The Composer under its R8 names in the decompiled Kotlin Compose bodies (members: unnamed.r8). */
typealias nj2 = androidx.compose.runtime.Composer
typealias di5 = androidx.compose.runtime.Composer

/** Modifier under its R8 name (its `.d(other)` = then(other): unnamed.r8). */
typealias ri8 = androidx.compose.ui.Modifier
