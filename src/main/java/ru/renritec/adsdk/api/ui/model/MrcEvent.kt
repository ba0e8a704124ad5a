/*
 * Four event constants, each name pairing a percentage with a seconds count.
 */
package ru.renritec.adsdk.api.ui.model

enum class MrcEvent { PERC_50_SEC_1, PERC_50_SEC_2, PERC_100_SEC_1, PERC_100_SEC_2 }
