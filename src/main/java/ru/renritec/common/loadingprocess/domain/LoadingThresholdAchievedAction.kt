/*
 * Declares a suspend action that implementing objects run when called like a function with a
 * loading source.
 */
package ru.renritec.common.loadingprocess.domain

interface LoadingThresholdAchievedAction {
    suspend operator fun invoke(source: LoadingProcessSource)
}
