package ru.renritec.uikit.utils

import androidx.core.view.WindowInsetsCompat

/**
 * Класс, содержащий правила по применению [WindowInsetsCompat]
 */
data class InsetsHandlingRule(
    /**
     * Сайды, к паддингу которых будет применен отступ
     */
    val sidesToAddPadding: Set<InsetSide> = emptySet(),
    /**
     * Сайды, к отступу которых (margin) будет применен отступ
     */
    val sidesToAddMargin: Set<InsetSide> = emptySet(),
    /**
     * Маска с нужными типами отступов
     */
    val typeMask: Int = WindowInsetsCompat.Type.systemBars() + WindowInsetsCompat.Type.displayCutout(),
)
