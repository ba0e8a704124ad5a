/*
 * Declares a router interface that has no members of its own.
 */
package ru.renritec.main.navigation.routers

interface VideoStreamingRouter
