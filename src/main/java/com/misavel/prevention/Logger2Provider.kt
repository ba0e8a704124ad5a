package com.misavel.prevention

import unnamed.NoArgAction
import unnamed.k4b
import unnamed.mbc
import unnamed.rsa
import unnamed.rx6

internal class Logger2Provider(
    private val component: rx6,
    private val qualifier: rsa,
    private val parameters: NoArgAction
) : NoArgAction {
    /**
     * Resolves Logger2 from the component's Koin container on each call and keeps no instance.
     */
    override fun invoke(): Logger2 = (component.getKoin().c.d as mbc).a<Logger2>(
        k4b.a.b(
            Logger2::class.java
        ), qualifier, parameters
    )
}
