/*
 * Factory function that returns the internal implementation behind the public interface.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.domain.subsmanager

fun PaidSubscriptionsController(): PaidSubscriptionsController = PaidSubscriptionsControllerImpl()
