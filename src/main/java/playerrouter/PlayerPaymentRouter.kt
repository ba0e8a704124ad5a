package playerrouter

/**
 * Implemented by the app's router; no caller names a member of it.
 */
interface PlayerPaymentRouter
