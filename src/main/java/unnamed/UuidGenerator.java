/*
 * Produces UUID strings from 16 random bytes, overwritten with the current millisecond time and
 * the version and variant bits, then formatted by UuidFormatter.
 */
package unnamed;

import java.security.SecureRandom;

public abstract class UuidGenerator {
	/**
	 * One shared SecureRandom serves every call.
	 */
	public static final SecureRandom secureRandom = new SecureRandom();

	/** Builds a version 7 UUID: a 48-bit millisecond timestamp followed by random bits. */
	public static String randomUuid() {
		final var bytes = new byte[16];
		secureRandom.nextBytes(bytes);

		final var timestamp = System.currentTimeMillis();
		// The low 48 bits of the time are written big-endian into bytes 0 to 5, replacing the
		// random bytes there. A timestamp of 0x0102030405 gives bytes 00 01 02 03 04 05.
		bytes[0] = (byte) ((timestamp >> 40) & 0xFF);
		bytes[1] = (byte) ((timestamp >> 32) & 0xFF);
		bytes[2] = (byte) ((timestamp >> 24) & 0xFF);
		bytes[3] = (byte) ((timestamp >> 16) & 0xFF);
		bytes[4] = (byte) ((timestamp >> 8) & 0xFF);
		bytes[5] = (byte) (timestamp & 0xFF);

		// The high nibble of byte 6 is forced to 7, keeping the low 4 random bits.
		bytes[6] = (byte) ((bytes[6] & 0x0F) | 0x70);
		// The top two bits of byte 8 are forced to binary 10, keeping the other 6 random bits.
		bytes[8] = (byte) ((bytes[8] & 0x3F) | 0x80);

		return UuidFormatter.format(bytes);
	}
}
