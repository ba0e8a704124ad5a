package ru.renritec.multiplatform.shared.paidsubscriptions.domain.models

/**
 * Аргументы для создания точки входа.
 * Содержат данные, используемые конкретной точкой входа.
 */
data class EntryPointArgs(
    val productCode: String? = null,
    val url: String? = null,
)
