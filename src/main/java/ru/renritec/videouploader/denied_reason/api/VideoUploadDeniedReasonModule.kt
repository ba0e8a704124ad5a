package ru.renritec.videouploader.denied_reason.api

import impl.VideoUploadDeniedReasonImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Koin module for the denied-reason feature; singleOf keeps one VideoUploadDeniedReasonImpl per
 * container.
 */
private val videoUploadDeniedReasonModule: Module = module {
    singleOf(::VideoUploadDeniedReasonImpl)
}

/**
 * Returns the same module instance on every call.
 */
fun getVideoUploadDeniedReasonModule(): Module = videoUploadDeniedReasonModule
