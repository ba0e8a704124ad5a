/*
 * Keeps the state of a suspended RefreshTokenRepositoryImpl.saveToken call; resuming stores the
 * result, sets the sign bit of label and calls saveToken again with two null arguments and this
 * object, leaving accessToken and refreshToken untouched.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore.internal;

import unnamed.Continuation2;

public final class TokenSaveContinuation extends Continuation2 {
	Object accessToken;
	Object refreshToken;
	int label;
	Object result;
	final RefreshTokenRepositoryImpl repository;

	public TokenSaveContinuation(RefreshTokenRepositoryImpl refreshTokenRepositoryImpl, Continuation2 completion) {
		super(completion);
		this.repository = refreshTokenRepositoryImpl;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.repository.saveToken(null, null, this);
	}
}
