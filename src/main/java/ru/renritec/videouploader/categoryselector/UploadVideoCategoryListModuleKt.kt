/*
 * Defines uploadVideoCategoryListModule by handing the value of b_2(2) to ModuleFactory.module.
 */
@file:JvmName("UploadVideoCategoryListModuleKt")

package ru.renritec.videouploader.categoryselector

import dimodule.KoinModule
import io.ktor.http.cio.b_2
import unnamed.ModuleFactory

val uploadVideoCategoryListModule: KoinModule = ModuleFactory.module(b_2(2))
