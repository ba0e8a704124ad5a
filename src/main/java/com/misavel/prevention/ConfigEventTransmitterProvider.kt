package com.misavel.prevention

import unnamed.NoArgAction
import unnamed.k4b
import unnamed.mbc
import unnamed.rsa
import unnamed.rx6

internal class ConfigEventTransmitterProvider(
    private val component: rx6,
    private val qualifier: rsa,
    private val parameters: NoArgAction
) : NoArgAction {
    /**
     * Looks up ConfigEventTransmitter in the component's Koin container on every call, using the
     * given qualifier and parameters.
     */
    override fun invoke(): ConfigEventTransmitter = (component.getKoin().c.d as mbc).a<ConfigEventTransmitter>(
        k4b.a.b(
            ConfigEventTransmitter::class.java
        ), qualifier, parameters
    )
}
