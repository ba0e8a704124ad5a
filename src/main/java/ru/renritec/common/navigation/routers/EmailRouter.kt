/*
 * Empty marker interface that declares no navigation methods.
 */
package ru.renritec.common.navigation.routers

interface EmailRouter
