package com.misavel.prevention

import unnamed.NoArgAction
import unnamed.k4b
import unnamed.mbc
import unnamed.rsa
import unnamed.rx6

internal class ScanProcessorProvider(
    private val component: rx6,
    private val qualifier: rsa,
    private val parameters: NoArgAction
) : NoArgAction {
    /**
     * Looks up ScanProcessor from Koin on every invoke, using the stored qualifier and parameters.
     */
    override fun invoke(): ScanProcessor = (component.getKoin().c.d as mbc).a<ScanProcessor>(
        k4b.a.b(
            ScanProcessor::class.java
        ), qualifier, parameters
    )
}
