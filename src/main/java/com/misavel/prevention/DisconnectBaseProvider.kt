package com.misavel.prevention

import unnamed.NoArgAction
import unnamed.k4b
import unnamed.mbc
import unnamed.rsa
import unnamed.rx6

internal class DisconnectBaseProvider(
    private val component: rx6,
    private val qualifier: rsa,
    private val parameters: NoArgAction
) : NoArgAction {
    /**
     * Resolves DisconnectBase from Koin on every invoke and keeps no instance.
     */
    override fun invoke(): DisconnectBase = (component.getKoin().c.d as mbc).a<DisconnectBase>(k4b.a.b(DisconnectBase::class.java), qualifier, parameters)
}
