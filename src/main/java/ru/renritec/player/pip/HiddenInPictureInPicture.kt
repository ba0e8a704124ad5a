package ru.renritec.player.pip

/**
 * Marks a fragment that the mobile root activity takes off screen when the app enters picture in
 * picture (a dialog fragment is dismissed, any other fragment hidden); written from that check.
 */
interface HiddenInPictureInPicture
