package unnamed

/**
 * A router of the sign-in flow (it declares no member of its own). Written from its one implementer, the TV sign-in router (ru.renritec.dranevik.impl.tv.DraneVikRouter),
 * which queues each call as a navigation command.
 */
interface AuthFlowRouter
