package ru.renritec.multiplatform.shared.paidsubscriptions.domain.models

/**
 * Точка входа, дополнительно задающая значение query-параметра.
 *
 * @see EntryPointDefinition
 */
interface RemotelyConfigurableEntryPointDefinition : EntryPointDefinition {
    /** Значение query-параметра точки входа. */
    val queryParameterValue: String
}
