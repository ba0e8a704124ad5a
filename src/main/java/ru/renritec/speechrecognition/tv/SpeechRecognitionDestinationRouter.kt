/*
 * Adds no members of its own to AppSettingsRouter; it serves as this module's navigation type.
 */
package ru.renritec.speechrecognition.tv

import ru.renritec.common.navigation.routers.AppSettingsRouter

interface SpeechRecognitionDestinationRouter : AppSettingsRouter
