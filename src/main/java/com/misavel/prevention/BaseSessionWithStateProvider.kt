package com.misavel.prevention

import unnamed.NoArgAction
import unnamed.k4b
import unnamed.mbc
import unnamed.rsa
import unnamed.rx6

internal class BaseSessionWithStateProvider(
    private val component: rx6,
    private val qualifier: rsa,
    private val parameters: NoArgAction
) : NoArgAction {
    /**
     * Resolves BaseSessionWithState by class, qualifier and parameters from the component's Koin
     * container on every invoke.
     */
    override fun invoke(): BaseSessionWithState = (component.getKoin().c.d as mbc).a<BaseSessionWithState>(
        k4b.a.b(
            BaseSessionWithState::class.java
        ), qualifier, parameters
    )
}
