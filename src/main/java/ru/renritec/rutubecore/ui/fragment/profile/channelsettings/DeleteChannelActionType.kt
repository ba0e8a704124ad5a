/*
 * Three actions the delete-channel flow distinguishes: cancel, confirm and intent.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings

enum class DeleteChannelActionType {
    Cancel,
    Confirm,
    Intent,
}
