/*
 * Navigation modules; AUTHORIZATION is the only constant.
 */
package ru.renritec.rutubecore.ui.activity.tabs

enum class NavigationModule {
	AUTHORIZATION
}
