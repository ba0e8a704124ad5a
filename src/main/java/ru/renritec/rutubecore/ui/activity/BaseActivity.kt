/*
 * Base for the app's activities; it adds nothing to the authentication base activity.
 */
package ru.renritec.rutubecore.ui.activity

import ru.renritec.rutubecore.ui.auth.BaseAuthActivity

abstract class BaseActivity : BaseAuthActivity()
