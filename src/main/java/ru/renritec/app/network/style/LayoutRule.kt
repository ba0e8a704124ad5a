/*
 * Serializable sizing and spacing rule: a TYPE mode plus width, minimum space, top and last
 * spacing, optional side paddings and a padding-removal flag.
 */
package ru.renritec.app.network.style

import java.io.Serializable

data class LayoutRule(
    val type: TYPE,
    val widthDp: Int,
    val minSpaceDp: Int,
    val spaceTop: Int,
    val spaceLast: Int,
    val leftPadding: Int? = null,
    val rightPadding: Int? = null,
    val removeRvHorizontalPaddings: Boolean = false
) : Serializable {
    companion object {
        /**
         * MIN_WIDTH preset with every numeric field zero and removeRvHorizontalPaddings true.
         */
        val WrapNoMargin =
            LayoutRule(
                TYPE.MIN_WIDTH,
                0,
                0,
                0,
                0,
                removeRvHorizontalPaddings = true
            )
        /**
         * Differs from WrapNoMargin only in its FULL type and a spaceLast of 16.
         */
        val fullNoMargin =
            LayoutRule(
                TYPE.FULL,
                0,
                0,
                0,
                16,
                removeRvHorizontalPaddings = true
            )
    }

    enum class TYPE {
        FULL,
        FIXED,
        MIN_WIDTH,
        MAX_WIDTH
    }
}
