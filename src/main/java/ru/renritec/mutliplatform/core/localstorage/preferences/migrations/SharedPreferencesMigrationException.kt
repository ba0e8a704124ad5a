package ru.renritec.mutliplatform.core.localstorage.preferences.migrations

// Исключение для отчёта о неуспешной миграции
internal class SharedPreferencesMigrationException(message: String, cause: Throwable) : IllegalStateException(message, cause)
