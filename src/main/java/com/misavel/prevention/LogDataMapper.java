/*
 * Adapts ScanDatabase.mapLogData to a six-argument function so that a log query can turn each row
 * into LogData. invoke unboxes the first three arguments from Number to long and casts the last
 * three to String. map then null-checks two of the strings and delegates to the bound
 * ScanDatabase.
 */
package com.misavel.prevention;

import unnamed.FunctionBase;
import unnamed.SixArgFunction;

public final class LogDataMapper extends FunctionBase implements SixArgFunction {
	public LogDataMapper(Object p0) {
		super(6, p0, ScanDatabase.class, "mapLogData", "mapLogData(JJJLjava/lang/String;Ljava/lang/String;Ljava/lang/String;)Lcom/misavel/prevention/mobile/kit/domain/event/logdata/LogData;", 0);
	}

	public final LogData map(long p0, long p1, long p2, String p3, String p4, String p5) {
		// tag and message must be non-null, and getClass throws NullPointerException otherwise;
		// the sixth argument, error, may be null.
		p3.getClass();
		p4.getClass();
		return ScanDatabase.mapLogData$lambda$3((ScanDatabase) this.receiver, p0, p1, p2, p3, p4, p5);
	}

	@Override
	public Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
		return map(
			((Number) p1).longValue(),
			((Number) p2).longValue(), 
			((Number) p3).longValue(), 
			(String) p4, 
			(String) p5, 
			(String) p6
		);
	}
}
