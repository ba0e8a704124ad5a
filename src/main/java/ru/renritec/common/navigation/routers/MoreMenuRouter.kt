/*
 * Interface with an empty body that declares no members.
 */
package ru.renritec.common.navigation.routers

interface MoreMenuRouter {
}
