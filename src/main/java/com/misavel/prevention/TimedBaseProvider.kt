package com.misavel.prevention

import unnamed.NoArgAction
import unnamed.k4b
import unnamed.mbc
import unnamed.rsa
import unnamed.rx6

internal class TimedBaseProvider(
    private val component: rx6,
    private val qualifier: rsa,
    private val parameters: NoArgAction
) : NoArgAction {
    /**
     * Looks up TimedBase in Koin each time it is invoked and keeps no instance.
     */
    override fun invoke(): TimedBase = (component.getKoin().c.d as mbc).a<TimedBase>(
        k4b.a.b(
            TimedBase::class.java
        ), qualifier, parameters
    )
}
