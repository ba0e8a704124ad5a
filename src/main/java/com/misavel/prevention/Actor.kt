/*
 * Runs one coroutine per instance that drains a buffered mailbox channel and passes each message,
 * with its sender, to handleMessage one at a time. Other actors deliver through send, which tries
 * a non-suspending enqueue first and otherwise launches a suspending send in the sender's own
 * scope. Exceptions thrown while handling or sending go to errorHandler, which logs them by
 * default, so a failing message does not end the loop.
 */
package com.misavel.prevention

import kotlin.coroutines.CoroutineContext
import com.misavel.prevention.Logging.logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class Actor @JvmOverloads constructor(
    contextHolder: CoroutineContext = Dispatchers.Default,
    private val errorHandler: (Throwable) -> Unit = { throwable: Throwable ->
        UncaughtExceptionLogger.logUncaughtException(throwable = throwable)
    },
) {
    // Pairs an event with the actor that sent it, so the receiver can see the sender.
    private class InternalMessage(val actor: Actor, val message: Event) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InternalMessage) return false

            if (actor != other.actor) return false
            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int {
            var result = actor.hashCode()
            result = 31 * result + message.hashCode()
            return result
        }

        override fun toString(): String {
            return "InternalMessage(actor=$actor, message=$message)"
        }
    }

    private val mailbox = Channel<InternalMessage>(capacity = Channel.BUFFERED)
    // The supervisor job keeps one failed child coroutine from cancelling the mailbox loop or
    // other pending sends.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    init {
        // The loop runs in contextHolder inside scope. Iterating the channel suspends while it is
        // empty and ends only when the mailbox is closed.
        scope.launch(contextHolder) {
            for (internalMessage in mailbox) {
                try {
                    if (isActive) {
                        handleMessage(message = internalMessage.message, sender = internalMessage.actor)
                    }
                } catch (throwable: Throwable) {
                    errorHandler(throwable)
                }
            }
        }
    }

    // Subclasses override this. The default logs a warning naming the receiver, event and sender
    // classes, and then drops the message.
    open suspend fun handleMessage(message: Event, sender: Actor) {
        LoggerDefaults.logWarning(
            logger = logger,
            id = "ACTOR_UNHANDLED_MESSAGE",
            message = "${this::class.simpleName} does not have a handler for ${
                message::class.simpleName
            } from ${sender::class.simpleName}.",
        )
    }

    fun send(message: Event, to: Actor) {
        // trySend fails when the buffer is full or the channel is closed.
        val result = to.mailbox.trySend(InternalMessage(actor = this, message = message))
        // Fall back to a suspending send when the mailbox rejects the message
        if (result.isFailure) {
            // The fallback waits for buffer space in the sender's scope. Any failure goes to the
            // sender's errorHandler, not the receiver's.
            scope.launch {
                try {
                    to.mailbox.send(InternalMessage(actor = this@Actor, message = message))
                } catch (throwable: Throwable) {
                    errorHandler(throwable)
                }
            }
        }
    }
}
