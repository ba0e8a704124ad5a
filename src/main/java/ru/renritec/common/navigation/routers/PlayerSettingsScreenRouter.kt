/*
 * Combines back navigation with complaint navigation and adds no members of its own.
 */
package ru.renritec.common.navigation.routers

interface PlayerSettingsScreenRouter : BackRouter, ComplainRouter
