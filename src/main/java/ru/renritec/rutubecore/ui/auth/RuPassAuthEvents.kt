package ru.renritec.rutubecore.ui.auth

import unnamed.AuthScreen
import unnamed.RuPassEvent

/** Opens the sign-in screen [screen], full screen or inside the page. */
class OpenAuthScreen(val screen: AuthScreen, val isFullscreen: Boolean) : RuPassEvent

/** Opens the sign-in with a phone number, full screen or inside the page. */
class OpenSignInWithPhone(val isFullscreen: Boolean) : RuPassEvent
