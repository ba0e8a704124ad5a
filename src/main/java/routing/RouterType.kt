package routing

/**
 * The screens a router opens by type rather than through a method of its own.
 */
sealed interface RouterType {

    /** Screens of the sign-in flow. */
    sealed interface Auth : RouterType {

        /** The picker of the accounts signed in on this device. */
        data object AccountPicker : Auth
    }
}
