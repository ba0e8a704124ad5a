package com.misavel.prevention

import unnamed.NoArgAction
import unnamed.k4b
import unnamed.mbc
import unnamed.rsa
import unnamed.rx6

internal class ReadyStateBaseProvider(
    private val component: rx6,
    private val qualifier: rsa,
    private val parameters: NoArgAction
) : NoArgAction {
    /**
     * Resolves ReadyStateBase from Koin each time. Nothing is cached in this class.
     */
    override fun invoke(): ReadyStateBase = (component.getKoin().c.d as mbc).a<ReadyStateBase>(
        k4b.a.b(
            ReadyStateBase::class.java
        ), qualifier, parameters
    )
}
