/*
 * Declares a sign-in screen logger interface with no members.
 */
package ru.renritec.dranevik.screen.auth.api

interface SignInScreenLogger
