/*
 * Converts a CodedEnum to its ordinal and an int back to a CodedEnum through
 * CodedEnum.Companion.fromInt. The constructor gives EnumSerializer a name and two OrdinalMappers.
 */
package com.misavel.prevention;

import unnamed.OrdinalMappers;

public final class EnumOrdinalCodec extends EnumSerializer {
	public EnumOrdinalCodec() {
		super("EnumFromInt1", new OrdinalMappers((byte) 4), new OrdinalMappers((byte) 5));
	}

	public static final int toOrdinal(CodedEnum other) {
		// A null argument throws NullPointerException here, before ordinal is read.
		other.getClass();
		return other.ordinal();
	}

	public static final CodedEnum fromOrdinal(int in) {
		return CodedEnum.Companion.fromInt(in);
	}
}
