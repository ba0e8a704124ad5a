package com.misavel.prevention

import com.misavel.prevention.mobile.kit.domain.event.callinfo.CallInfoEvent
import unnamed.NoArgAction
import unnamed.k4b
import unnamed.mbc
import unnamed.rsa
import unnamed.rx6

internal class CallInfoEventProvider(
    private val component: rx6,
    private val qualifier: rsa,
    private val parameters: NoArgAction
) : NoArgAction {
    /**
     * Looks up CallInfoEvent in the component's Koin container on every call, using the given
     * qualifier and parameters.
     */
    override fun invoke(): CallInfoEvent = (component.getKoin().c.d as mbc).a<CallInfoEvent>(k4b.a.b(CallInfoEvent::class.java), qualifier, parameters)
}
