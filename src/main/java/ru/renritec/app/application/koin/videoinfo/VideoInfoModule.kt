/*
 * Builds the video info Koin module once from VideoInfoModuleDeclaration(0), and every
 * getVideoInfoModule call returns that single instance.
 */
package ru.renritec.app.application.koin.videoinfo

import di.KoinModule
import dsl.ModuleFactory
import videoinfomodule.VideoInfoModuleDeclaration

private val videoInfoModule = ModuleFactory.module(VideoInfoModuleDeclaration(0))

fun getVideoInfoModule(): KoinModule {
    return videoInfoModule
}
