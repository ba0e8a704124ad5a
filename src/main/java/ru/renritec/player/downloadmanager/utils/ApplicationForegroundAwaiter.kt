/*
 * Declares an empty class with only the default no-argument constructor.
 */
package ru.renritec.player.downloadmanager.utils

class ApplicationForegroundAwaiter
