/*
 * Builds the OAuth authorize and token addresses, picking the development or production host from
 * a flag.
 */
package ru.renritec.oauth.utils

class UrlUtils {

    companion object {
        /**
         * Appends a random value from 0 to 10000 inclusive, so repeated calls usually return
         * different strings.
         */
        fun authEndpoint(isDevHost: Boolean) =
            (if (isDevHost) "https://auth-dev.example/oauth2/authorize/?snake-yaCounter=YOUR_COUNTER_ID" else "https://auth.example/oauth2/authorize/?snake-yaCounter=YOUR_COUNTER_ID") +
                    "&random=" + (0..10000).random()

        fun tokenEndpoint(isDevHost: Boolean) =
            if (isDevHost) "https://auth-dev.example/oauth2/token/" else "https://auth.example/oauth2/token/"
    }
}
