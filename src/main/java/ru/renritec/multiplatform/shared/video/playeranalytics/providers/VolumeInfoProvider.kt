/*
 * Registers VolumeInfoProviderImpl in Koin as one shared singleton instance.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.providers

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val volumeInfoProviderModule = module {
    singleOf(::VolumeInfoProviderImpl)
}
