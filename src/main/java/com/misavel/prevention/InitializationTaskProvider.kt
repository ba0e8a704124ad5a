package com.misavel.prevention

import unnamed.NoArgAction
import unnamed.k4b
import unnamed.mbc
import unnamed.rsa
import unnamed.rx6

internal class InitializationTaskProvider(
    private val component: rx6,
    private val qualifier: rsa,
    private val parameters: NoArgAction
) : NoArgAction {
    /**
     * Looks up InitializationTask by class, qualifier and parameters from the component's Koin
     * container on every call.
     */
    override fun invoke(): InitializationTask = (component.getKoin().c.d as mbc).a<InitializationTask>(k4b.a.b(InitializationTask::class.java), qualifier, parameters)
}
