/*
 * Declares a memberless interface; implementing it requires no methods.
 */
package ru.renritec.main.navigation.routers

interface DownloadedVideosRouter
