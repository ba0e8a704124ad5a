package com.misavel.prevention

import unnamed.NoArgAction
import unnamed.k4b
import unnamed.mbc
import unnamed.rsa
import unnamed.rx6

internal class InitStateBaseProvider(
    private val component: rx6,
    private val qualifier: rsa,
    private val parameters: NoArgAction
) : NoArgAction {
    /**
     * Resolves InitStateBase from Koin on every invoke, using the stored qualifier and parameters.
     */
    override fun invoke(): InitStateBase = (component.getKoin().c.d as mbc).a<InitStateBase>(
        k4b.a.b(InitStateBase::class.java),
        qualifier,
        parameters
    )
}
