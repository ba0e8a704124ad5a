package ru.renritec.core.buildconfig

/**
 * Провайдер версии приложения
 */
fun interface AppVersionProvider : () -> String
