/*
 * The four screen rotations, in ascending steps of 90 degrees.
 */
package ru.renritec.app.ui.fragment.player.rotation

enum class Orientation {
    ROTATION_0,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270,
}
