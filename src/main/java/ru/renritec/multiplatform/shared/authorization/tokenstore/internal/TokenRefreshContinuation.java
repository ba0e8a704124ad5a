/*
 * Keeps the state of a suspended TokenStoreInternal.startRefreshingProcess call; resuming stores
 * the result, sets the sign bit of label and calls startRefreshingProcess again with this object,
 * leaving attempts, lock and tokenInfo untouched.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore.internal;

import unnamed.Continuation2;

public final class TokenRefreshContinuation extends Continuation2 {
	Object attempts;
	Object lock;
	int label;
	Object result;
	final TokenStoreInternal store;
	Object tokenInfo;

	public TokenRefreshContinuation(TokenStoreInternal tokenStoreInternal, Continuation2 completion) {
		super(completion);
		this.store = tokenStoreInternal;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.store.startRefreshingProcess(this);
	}
}
