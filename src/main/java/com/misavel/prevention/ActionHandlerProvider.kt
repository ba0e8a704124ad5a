package com.misavel.prevention

import unnamed.NoArgAction
import unnamed.k4b
import unnamed.mbc
import unnamed.rsa
import unnamed.rx6

internal class ActionHandlerProvider(
    private val component: rx6,
    private val qualifier: rsa,
    private val parameters: NoArgAction
) : NoArgAction {
    /**
     * Looks up ActionHandler in the component's Koin container on every invoke, with no caching
     * here.
     */
    override fun invoke(): ActionHandler = (component.getKoin().c.d as mbc).a<ActionHandler>(k4b.a.b(ActionHandler::class.java), qualifier, parameters)
}
