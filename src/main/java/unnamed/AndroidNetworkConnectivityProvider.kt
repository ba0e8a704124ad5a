package unnamed

/** Follows the network state; it subscribes once the process lifecycle is known. */
interface AndroidNetworkConnectivityProvider
