/*
 * Abstract base for scan processing on top of ParameterizedSubscriber. Its nested InitResult event
 * carries one result callback and compares by value: two instances are equal when
 * Objects2.areEqual finds their callbacks equal. A null callback hashes to 0, and toString prints
 * Init(resultCallback=...).
 */
package com.misavel.prevention;

import unnamed.StringBuilders;
import unnamed.Objects2;
import unnamed.OneArgFunction;

public abstract class ScanProcessor extends ParameterizedSubscriber {

	public static final class InitResult extends Event {
		public final OneArgFunction resultCallback;

		public InitResult(OneArgFunction resultCallback) {
			super();
			this.resultCallback = resultCallback;
		}

		public final OneArgFunction getResultCallback() {
			return resultCallback;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (!(other instanceof InitResult)) {
				return false;
			}
			InitResult result = (InitResult) other;
			if (!Objects2.areEqual(resultCallback, result.resultCallback)) {
				return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			// This agrees with equals, since equal callbacks give equal hashes and two null
			// callbacks both give 0.
			return resultCallback == null ? 0 : resultCallback.hashCode();
		}

		@Override
		public String toString() {
			return StringBuilders.appendClosing(
				new StringBuilder("Init(resultCallback="), resultCallback, ')');
		}
	}

	public ScanProcessor(
			ActionHandler actionHandler, DefaultScope contextProvider, PreferencesController preferences) {
		super(actionHandler, contextProvider, preferences, null, 8, null);
	}
}
