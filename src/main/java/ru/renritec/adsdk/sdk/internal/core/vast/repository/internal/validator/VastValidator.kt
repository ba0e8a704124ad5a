/*
 * Declares the check that takes a parsed VastData and answers with a VastParsingResult, End or
 * Error.
 */
package ru.renritec.adsdk.sdk.internal.core.vast.repository.internal.validator

import ru.renritec.adsdk.sdk.internal.core.vast.repository.internal.parser.model.VastParsingResult
import ru.renritec.adsdk.sdk.internal.core.vast.repository.model.Vast

internal interface VastValidator {
    fun validate(vast: Vast.VastData): VastParsingResult
}
