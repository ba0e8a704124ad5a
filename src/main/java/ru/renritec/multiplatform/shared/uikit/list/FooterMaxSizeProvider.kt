package ru.renritec.multiplatform.shared.uikit.list

import androidx.compose.ui.unit.IntSize

/**
 * Holds the largest measured footer size; size stays null until the footer has been measured.
 */
public class FooterMaxSizeProvider {
    public var size: IntSize? = null
}
