/*
 * Holds one scoring result: its level, numeric score, rule versions and optional extended data.
 */
package ru.ralveto.sdk.objects

public data class ScoreInfo(
    public val level: String,
    public val score: Double,
    public val ruleVersions: Array<String>,
    public val extendedData: String? = null
)
