/*
 * Event carrying a required name and a callback. A null name throws NullPointerException in the
 * constructor, but a null callback is accepted as is.
 */
package com.misavel.prevention;

import unnamed.OneArgFunction;

public final class NamedCallback extends Event {
	public final String name;
	public final OneArgFunction callback;

	public NamedCallback(String name, OneArgFunction callback) {
		super();
		name.getClass();
		this.name = name;
		this.callback = callback;
	}

	public final OneArgFunction getCallback() {
		return callback;
	}

	public final String getName() {
		return name;
	}
}
