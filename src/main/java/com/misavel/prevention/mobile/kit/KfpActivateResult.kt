/*
 * Pairs a KfpService with warnings, empty by default; only code inside the module can construct
 * it.
 */
package com.misavel.prevention.mobile.kit

import com.misavel.prevention.mobile.kit.results.KfpResult

data class KfpActivateResult internal constructor(
    val kfpService: KfpService,
    val warnings: Set<KfpResult.KfpWarning> = emptySet()
)
