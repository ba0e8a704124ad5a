/*
 * Lists the three states the profile screen can show: data, no authorization and loading.
 */
package ru.renritec.rutubecore.ui.fragment.profile.profile

internal enum class VisibleState {
	Data, NoAuth, Loading
}
