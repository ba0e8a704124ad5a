package ru.renritec.videouploader.denied_reason.api

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.renritec.videouploader.denied_reason.api.base.VideoUploadDeniedReasonApiImpl

/**
 * Koin module for the denied-reason feature; singleOf keeps one VideoUploadDeniedReasonApiImpl per
 * container.
 */
private val videoUploadDeniedReasonModule: Module = module {
    singleOf(::VideoUploadDeniedReasonApiImpl)
}

/**
 * Returns the same module instance on every call.
 */
fun getVideoUploadDeniedReasonModule(): Module = videoUploadDeniedReasonModule
