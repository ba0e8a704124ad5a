/*
 * Registers one Koin singleton watermarker built from the given keys, shared by every injection.
 */
package ru.renritec.player.tv.watermarks

import org.koin.core.module.Module
import org.koin.dsl.module

fun getTvPlayerWatermarkerModule(apiKey: String, contentKey: Long): Module = module {
    single {
        TvPlayerWatermarker(apiKey, contentKey)
    }
}
