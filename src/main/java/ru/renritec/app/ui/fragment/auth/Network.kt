/*
 * Lists the social networks, each with its display name.
 */
package ru.renritec.app.ui.fragment.auth

enum class Network(val networkName: String) { VK("ВКонтакте"), FB("Facebook") }
