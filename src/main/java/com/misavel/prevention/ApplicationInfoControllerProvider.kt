package com.misavel.prevention

import unnamed.NoArgAction
import unnamed.k4b
import unnamed.mbc
import unnamed.rsa
import unnamed.rx6

internal class ApplicationInfoControllerProvider(
    private val component: rx6,
    private val qualifier: rsa,
    private val parameters: NoArgAction
) : NoArgAction {
    /**
     * Resolves ApplicationInfoController by class, qualifier and parameters from the component's
     * Koin container on every call.
     */
    override fun invoke(): ApplicationInfoController = (component.getKoin().c.d as mbc).a<ApplicationInfoController>(
        k4b.a.b(
            ApplicationInfoController::class.java
        ), qualifier, parameters
    )
}
