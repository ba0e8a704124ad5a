/*
 * Declares the notification settings interactor type, which has no members.
 */
package ru.renritec.multiplatform.shared.profile.notificationsettings.domain

interface NotificationSettingsInteractor {

}
