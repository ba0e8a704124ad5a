package com.misavel.prevention

import unnamed.NoArgAction
import unnamed.k4b
import unnamed.mbc
import unnamed.rsa
import unnamed.rx6

internal class BaseEventTaskProvider(
    private val component: rx6,
    private val qualifier: rsa,
    private val parameters: NoArgAction
) : NoArgAction {
    /**
     * Resolves BaseEventTask from the component's Koin container each time and keeps no instance.
     */
    override fun invoke(): BaseEventTask = (component.getKoin().c.d as mbc).a<BaseEventTask>(
        k4b.a.b(
            BaseEventTask::class.java
        ), qualifier, parameters
    )
}
