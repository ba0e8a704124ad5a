/*
 * Empty interface with no members; implementing it needs only the declaration.
 */
package ru.renritec.main.feature.livechat.api

interface AppInfoReplacer
