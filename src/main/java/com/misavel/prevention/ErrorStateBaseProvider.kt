package com.misavel.prevention

import unnamed.NoArgAction
import unnamed.k4b
import unnamed.mbc
import unnamed.rsa
import unnamed.rx6

internal class ErrorStateBaseProvider(
    private val component: rx6,
    private val qualifier: rsa,
    private val parameters: NoArgAction
) : NoArgAction {
    /**
     * Looks up ErrorStateBase by class, qualifier and parameters from Koin on every invoke.
     */
    override fun invoke(): ErrorStateBase = (component.getKoin().c.d as mbc).a<ErrorStateBase>(
        k4b.a.b(
            ErrorStateBase::class.java
        ), qualifier, parameters
    )
}
