/*
 * Empty interface with no members, so implementing it adds no behaviour.
 */
package ru.renritec.dranevik.navigation.routers

interface RupassErrorsHandlingRouter
