package ru.renritec.dranevik.screen.password.creator.api

/** Why a password is being set; passed to the password creator screen by name. */
enum class PasswordCreationMode {
    CREATE,
    CHANGE,
    RESTORE,
}
