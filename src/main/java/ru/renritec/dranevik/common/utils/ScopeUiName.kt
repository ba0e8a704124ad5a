package ru.renritec.dranevik.common.utils

/**
 * The Koin scope of the sign-in screens' UI objects (loggers, notification manager), written from its
 * callers (no file held it): `BaseRuPassFragment` creates the scope under this id and qualifier, and the
 * other screen modules name it literally.
 */
const val SCOPE_UI_NAME = "RuPassFragment"
