/*
 * Keeps the state of a suspended RemoteConfigSigmaSource.loadFeatureFlags call; resuming stores
 * the result, sets the sign bit of label and calls loadFeatureFlags again with this object.
 */
package ru.renritec.multiplatform.core.remoteconfig.common.sources.remote.sigma;

import unnamed.Continuation2;

public final class RemoteSourceContinuation extends Continuation2 {
	int label;
	Object result;
	final RemoteConfigSigmaSource source;

	public RemoteSourceContinuation(RemoteConfigSigmaSource remoteConfigSigmaSource, Continuation2 completion) {
		super(completion);
		this.source = remoteConfigSigmaSource;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Only the top bit changes, so a label of 1 becomes -2147483647.
		this.label |= Integer.MIN_VALUE;
		return this.source.loadFeatureFlags(this);
	}
}
