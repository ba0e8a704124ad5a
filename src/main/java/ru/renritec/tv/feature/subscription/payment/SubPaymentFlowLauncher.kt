package ru.renritec.tv.feature.subscription.payment

/**
 * The subscription payment flow's starter as the showcase presenter injects it; the presenter calls
 * none of its members, so it declares none.
 */
interface SubPaymentFlowLauncher
