package com.misavel.prevention;

public abstract class Defaults {
	/**
	 * Every call returns the same DefaultValues.INSTANCE object.
	 */
	public static final DefaultValues getDefaultInstance() {
		return DefaultValues.INSTANCE;
	}
}
