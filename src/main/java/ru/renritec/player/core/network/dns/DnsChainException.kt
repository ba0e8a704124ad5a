package ru.renritec.player.core.network.dns

import java.net.UnknownHostException
import unnamed.DnsAttempt

/**
 * Бросается после прогона всей цепочки резолверов. Сохраняет hostname и
 * список неудач по каждому tier'у.
 *
 * Наследуется от [UnknownHostException], чтобы обработчики сетевых
 * ошибок ловили его по известному типу.
 *
 * [hostname] — запрашиваемое имя хоста.
 * [attempts] — список результатов от каждого tier'а.
 */
class DnsChainException(
    private val hostname: String,
    attempts: ArrayList<DnsAttempt>,
) : UnknownHostException(
    buildString {
        append(hostname)
        append(" unresolved: ")
        /**
         * Outcomes are joined in list order, e.g. "host unresolved: A: timeout | B:
         * error(IOException)". For errors only the exception's simple class name is kept, not its
         * message.
         */
        attempts.joinTo(this, separator = " | ") { attempt ->
            when (attempt) {
                is DnsAttempt.Failed -> "${attempt.strategy}: ${attempt.reason}"
                is DnsAttempt.Error -> "${attempt.strategy}: error(${attempt.throwable.javaClass.simpleName})"
                is DnsAttempt.Success -> "${attempt.strategy}: success(${attempt.url})"
            }
        }
    },
) {
    private val attempts: List<DnsAttempt> = attempts
}
