/*
 * Empty interface, implemented by AppRestarterImpl, which adds restartApp.
 */
package ru.renritec.common.showcase.utils

interface AppRestarter
