/*
 * Maps a string identifier to a kotlin.time.Duration.
 */
package com.misavel.prevention;

import kotlin.time.Duration;

public interface Resolver2 {
	Duration resolve(final String registryId);
}
