package ru.renritec.rutubeapi.manager.prefs

import java.util.UUID
import xm.c_2

@c_2
class SharedPrefs {
    /**
     * Each SharedPrefs instance gets a new random UUID, which stays fixed for its lifetime.
     */
    val sessionUUID  = UUID.randomUUID().toString()
}
