package com.misavel.prevention;

import unnamed.Dispatchers2;

public interface Resolver2 {
	/**
	 * Maps a registry id to a Dispatchers2 instance.
	 */
	Dispatchers2 resolve(final String registryId);
}
