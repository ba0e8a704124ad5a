/*
 * Declares SignInEventLogger as an interface with no members to implement.
 */
package ru.renritec.dranevik.screen.auth.api

interface SignInEventLogger
