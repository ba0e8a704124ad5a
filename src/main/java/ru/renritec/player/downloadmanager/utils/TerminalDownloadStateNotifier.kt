/*
 * Declares an empty class with no members or behavior.
 */
package ru.renritec.player.downloadmanager.utils

class TerminalDownloadStateNotifier
