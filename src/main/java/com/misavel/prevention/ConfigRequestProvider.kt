package com.misavel.prevention

import unnamed.NoArgAction
import unnamed.k4b
import unnamed.mbc
import unnamed.rsa
import unnamed.rx6

internal class ConfigRequestProvider(
    private val component: rx6,
    private val qualifier: rsa,
    private val parameters: NoArgAction
) : NoArgAction {
    /**
     * Resolves ConfigRequest by class, qualifier and parameters from Koin each time it is invoked.
     */
    override fun invoke(): ConfigRequest = (component.getKoin().c.d as mbc).a<ConfigRequest>(
        k4b.a.b(
            ConfigRequest::class.java
        ), qualifier, parameters
    )
}
