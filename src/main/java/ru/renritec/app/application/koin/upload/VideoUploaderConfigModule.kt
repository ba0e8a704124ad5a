/*
 * Creates the video uploader Koin module once from UploadModuleDeclaration(0) and returns that
 * same instance on every call.
 */
package ru.renritec.app.application.koin.upload

import di.KoinModule
import dsl.ModuleFactory
import uploadmodule.UploadModuleDeclaration

private val videoUploaderModule = ModuleFactory.module(UploadModuleDeclaration(0))

fun getVideoUploaderModule(): KoinModule {
    return videoUploaderModule
}
