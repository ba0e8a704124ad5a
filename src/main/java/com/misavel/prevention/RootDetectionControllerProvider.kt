package com.misavel.prevention

import unnamed.NoArgAction
import unnamed.k4b
import unnamed.mbc
import unnamed.rsa
import unnamed.rx6

internal class RootDetectionControllerProvider(
    private val component: rx6,
    private val qualifier: rsa,
    private val parameters: NoArgAction
) : NoArgAction {
    /**
     * Looks up RootDetectionController by class, qualifier and parameters from Koin on every
     * invoke, without caching.
     */
    override fun invoke(): RootDetectionController = (component.getKoin().c.d as mbc).a<RootDetectionController>(
        k4b.a.b(
            RootDetectionController::class.java
        ), qualifier, parameters
    )
}
