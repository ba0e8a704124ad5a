package ru.renritec.mutliplatform.core.localstorage.preferences

/**
 * The environment stored in these settings by its id under "ENVIRONMENT_KEY_ID"; PROD when none
 * is stored or the stored id is unknown.
 */
var DataStoreSettings.environment: Environment
    get() {
        val id = getStringOrNull(ENVIRONMENT_KEY_ID)
        return Environment.entries.firstOrNull { it.id == id } ?: Environment.PROD
    }
    set(value) {
        putString(ENVIRONMENT_KEY_ID, value.id)
    }

private const val ENVIRONMENT_KEY_ID = "ENVIRONMENT_KEY_ID"
