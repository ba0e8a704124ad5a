package com.misavel.prevention

import unnamed.NoArgAction
import unnamed.k4b
import unnamed.mbc
import unnamed.rsa
import unnamed.rx6

internal class AbstractCallControllerProvider(
    private val component: rx6,
    private val qualifier: rsa,
    private val parameters: NoArgAction
) : NoArgAction {
    /**
     * Looks up AbstractCallController in the component's Koin container each time. Nothing is
     * cached in this class.
     */
    override fun invoke(): AbstractCallController = (component.getKoin().c.d as mbc).a<AbstractCallController>(
        k4b.a.b(
            AbstractCallController::class.java
        ), qualifier, parameters
    )
}
