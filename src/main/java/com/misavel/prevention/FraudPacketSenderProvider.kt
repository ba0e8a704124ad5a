package com.misavel.prevention

import unnamed.NoArgAction
import unnamed.k4b
import unnamed.mbc
import unnamed.rsa
import unnamed.rx6

internal class FraudPacketSenderProvider(
    private val component: rx6,
    private val qualifier: rsa,
    private val parameters: NoArgAction
) : NoArgAction {
    /**
     * Resolves FraudPacketSender from the component's Koin container on each call, with the stored
     * qualifier and parameters.
     */
    override fun invoke(): FraudPacketSender = (component.getKoin().c.d as mbc).a<FraudPacketSender>(
        k4b.a.b(
            FraudPacketSender::class.java
        ), qualifier, parameters
    )
}
