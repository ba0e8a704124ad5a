package com.misavel.prevention

import unnamed.NoArgAction
import unnamed.k4b
import unnamed.mbc
import unnamed.rsa
import unnamed.rx6

internal class ResultSinkProvider(
    private val component: rx6,
    private val qualifier: rsa,
    private val parameters: NoArgAction
) : NoArgAction {
    /**
     * Resolves ResultSink by class, qualifier and parameters each time it is invoked.
     */
    override fun invoke(): ResultSink = (component.getKoin().c.d as mbc).a<ResultSink>(k4b.a.b(ResultSink::class.java), qualifier, parameters)
}
