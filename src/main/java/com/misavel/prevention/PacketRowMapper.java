/*
 * Adapts ScanDatabase.mapPacket to a twelve-argument function so that a packet query can build a
 * Packet from each row. ScanDatabase.getOldestPacketByPriority uses it. invoke unboxes the numeric
 * arguments to long and casts the strings and the byte array, keeping column order. map rejects
 * null for the first two strings, the content array, deviceTag and sessionId; the final netReason
 * may be null.
 */
package com.misavel.prevention;

import unnamed.FunctionBase;
import unnamed.TwelveArgFunction;

public final class PacketRowMapper extends FunctionBase implements TwelveArgFunction {
	public PacketRowMapper(Object p0) {
		super(12, p0, ScanDatabase.class, "mapPacket", "mapPacket(Ljava/lang/String;Ljava/lang/String;J[BJJJLjava/lang/String;Ljava/lang/String;JJLjava/lang/String;)Lcom/misavel/prevention/mobile/kit/domain/statistics/Packet;", 0);
	}

	public final Packet map(String p0, String p1, long p2, byte[] p3, long p4, long p5, long p6, String p7, String p8, long p9, long p10, String p11) {
		p0.getClass();
		p1.getClass();
		p3.getClass();
		p7.getClass();
		p8.getClass();
		return ScanDatabase.mapPacket$lambda$5((ScanDatabase) this.receiver, p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11);
	}

	@Override
	public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12) {
		// Casts follow the column order of mapPacket exactly. A null numeric argument throws
		// NullPointerException when longValue is called on it.
		return map(
			(String) p1, 
			(String) p2, 
			((Number) p3).longValue(), 
			(byte[]) p4, 
			((Number) p5).longValue(), 
			((Number) p6).longValue(), 
			((Number) p7).longValue(), 
			(String) p8, 
			(String) p9, 
			((Number) p10).longValue(), 
			((Number) p11).longValue(), 
			(String) p12
		);
	}
}
