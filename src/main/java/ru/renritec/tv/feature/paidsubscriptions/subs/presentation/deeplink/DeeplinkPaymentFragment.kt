package ru.renritec.tv.feature.paidsubscriptions.subs.presentation.deeplink

import androidx.fragment.app.Fragment

/**
 * The payment screen opened from a payment deep link. MainActivity only tells it apart from other
 * overlays: a sign-in opened over it comes as a new overlay instead of replacing it.
 */
class DeeplinkPaymentFragment : Fragment()
