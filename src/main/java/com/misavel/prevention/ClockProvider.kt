package com.misavel.prevention

import unnamed.NoArgAction
import unnamed.k4b
import unnamed.mbc
import unnamed.rsa
import unnamed.rx6

internal class ClockProvider(
    private val component: rx6,
    private val qualifier: rsa,
    private val parameters: NoArgAction
) : NoArgAction {
    /**
     * Looks up Clock in Koin on every invoke, with the stored qualifier and parameters.
     */
    override fun invoke(): Clock = (component.getKoin().c.d as mbc).a<Clock>(
        k4b.a.b(
            Clock::class.java
        ), qualifier, parameters
    )
}
