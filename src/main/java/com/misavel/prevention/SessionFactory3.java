package com.misavel.prevention;

/**
 * Factory for {@link ContactLookup}, which gets the telephony manager from
 * {@link SystemServices}.
 */
public abstract class SessionFactory3 {

    /**
     * Creates a {@link ContactLookup}.
     *
     * @param context      application context
     * @param function0    permission checker
     */
    public static StringFilter createSession(
            final AppContext context,
            PermissionChecker function0
    ) {
        // Each call builds a new ContactLookup, and the telephony manager is fetched again every
        // time.
        return new ContactLookup(
                context,
                function0,
                SystemServices.INSTANCE.getTelephonyManager(context)
        );
    }
}
