/*
 * Defines the top-level themeModeDelegateModule, built by ModuleFactory.module from a
 * ThemeModeModuleDeclaration constructed with 1.
 */
@file:JvmName("ThemeModeDelegateModuleKt")

package ru.renritec.thememode.di

import dimodule.KoinModule
import moduledsl.ModuleFactory
import themedeclaration.ThemeModeModuleDeclaration

val themeModeDelegateModule: KoinModule = ModuleFactory.module(ThemeModeModuleDeclaration(1))
