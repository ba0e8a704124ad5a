package com.misavel.prevention.mobile.kit

import com.misavel.prevention.mobile.kit.results.KfpResult

/**
 * The callback the kit's calls take: the result dispatcher hands it each [KfpResult] of the call.
 */
typealias ResultCallback = (result: KfpResult) -> Unit
