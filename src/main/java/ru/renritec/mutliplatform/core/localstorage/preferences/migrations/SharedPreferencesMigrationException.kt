package ru.renritec.mutliplatform.core.localstorage.preferences.migrations

// Исключение для отчёта о неуспешной миграции
internal class SharedPreferencesMigrationException(msg: String, t: Throwable) : IllegalStateException(msg, t)
