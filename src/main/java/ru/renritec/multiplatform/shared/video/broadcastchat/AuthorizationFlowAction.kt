/*
 * Two internal authorization flow chat actions, each a stateless singleton object.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat

internal sealed class AuthorizationFlowAction : BroadcastChatAction {
    object UpdateUserAvatar : AuthorizationFlowAction()
    object OpenPlayerScreen : AuthorizationFlowAction()
}
