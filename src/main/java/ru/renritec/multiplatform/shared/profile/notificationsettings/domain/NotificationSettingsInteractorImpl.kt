/*
 * Module-internal implementation of NotificationSettingsInteractor; with no declared members, it
 * overrides nothing.
 */
package ru.renritec.multiplatform.shared.profile.notificationsettings.domain

internal class NotificationSettingsInteractorImpl: NotificationSettingsInteractor {
}
