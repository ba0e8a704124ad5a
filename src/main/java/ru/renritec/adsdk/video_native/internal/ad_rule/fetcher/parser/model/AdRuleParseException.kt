/*
 * Exception for ad rule parsing failures that carries an AdRuleError and a list of ErrorUrl values
 * along with its message.
 */
package ru.renritec.adsdk.video_native.internal.ad_rule.fetcher.parser.model

import adrule.AdRuleError
import adrule.ErrorUrl

class AdRuleParseException(
    val error: AdRuleError,
    val errorUrls: List<ErrorUrl>,
    message: String
) : Exception(message)
