/*
 * Lists four rotation states, ordered by quarter turns of ninety degrees.
 */
package ru.renritec.rutubecore.rotation

enum class Orientation() {
    ROTATION_0,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
