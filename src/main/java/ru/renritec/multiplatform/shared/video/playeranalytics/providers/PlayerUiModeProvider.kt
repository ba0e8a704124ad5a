/*
 * Declares an interface with no members.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.providers

interface PlayerUiModeProvider
