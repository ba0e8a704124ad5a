package ru.renritec.app.ui.fragment.description

import java.io.Serializable

/**
 * Параметры контроллера описания
 */
data class Param(val description: String) : Serializable
