/*
 * Creates the notifications Koin module once from NotificationsModuleDeclaration(0), and
 * getNotificationsManagerModule always returns that cached instance.
 */
package ru.renritec.app.application.modules

import di.KoinModule
import dsl.ModuleFactory
import notificationsmodule.NotificationsModuleDeclaration

private val notificationsManagerModule = ModuleFactory.module(NotificationsModuleDeclaration(0))

fun getNotificationsManagerModule(): KoinModule {
    return notificationsManagerModule
}
