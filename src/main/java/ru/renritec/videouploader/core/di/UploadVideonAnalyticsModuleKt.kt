/*
 * Defines uploadVideoAnalyticsModule from an AnalyticsModuleDeclaration built with 0; JvmName
 * fixes the JVM facade class name as written.
 */
@file:JvmName("UploadVideonAnalyticsModuleKt")

package ru.renritec.videouploader.core.di

import analyticsdeclaration.AnalyticsModuleDeclaration
import dimodule.KoinModule
import unnamed.ModuleFactory

val uploadVideoAnalyticsModule: KoinModule = ModuleFactory.module(AnalyticsModuleDeclaration(0))
