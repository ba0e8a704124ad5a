package com.misavel.prevention

import unnamed.NoArgAction
import unnamed.k4b
import unnamed.mbc
import unnamed.rsa
import unnamed.rx6

internal class DeviceDataSenderProvider(
    private val component: rx6,
    private val qualifier: rsa,
    private val parameters: NoArgAction
) : NoArgAction {
    /**
     * Resolves DeviceDataSender from the component's Koin container each time. Nothing is cached
     * in this class.
     */
    override fun invoke(): DeviceDataSender = (component.getKoin().c.d as mbc).a<DeviceDataSender>(
        k4b.a.b(
            DeviceDataSender::class.java
        ), qualifier, parameters
    )
}
