package com.misavel.prevention

import unnamed.NoArgAction
import unnamed.k4b
import unnamed.mbc
import unnamed.rsa
import unnamed.rx6

internal class BaseTrackerProvider(
    private val component: rx6,
    private val qualifier: rsa,
    private val parameters: NoArgAction
) : NoArgAction {
    /**
     * Looks up BaseTracker from Koin on each call, using the stored qualifier and parameters.
     */
    override fun invoke(): BaseTracker = (component.getKoin().c.d as mbc).a<BaseTracker>(
        k4b.a.b(BaseTracker::class.java),
        qualifier,
        parameters
    )
}
