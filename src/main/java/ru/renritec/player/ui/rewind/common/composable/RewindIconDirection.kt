package ru.renritec.player.ui.rewind.common.composable

/**
 * Which way a rewind icon points: RewindIcon draws its triangles by it, RewindIconWithLabel picks
 * the drawable by it (its `when` over the two values has no else branch).
 */
enum class RewindIconDirection {
    Left,
    Right,
}
