package ru.renritec.oauth.ui

/**
 * An alertTrigger that can be used to show alert to the user.
 */
class AlertTrigger (
    msg:String?=null,
    callback:(()->Unit)?=null
)
