/*
 * Turns stored bytes into a RefreshTokenRepositoryImpl$RefreshTokenModel: decode writes the byte
 * count into the holder given to the constructor, converts the bytes to text with
 * IntParser.bytesToString and decodes that text with FactoryHolder.sharedFactory and the model's
 * serializer.
 */
package ru.renritec.multiplatform.shared.authorization.tokenstore.internal;

import unnamed.AnimationStateRef;
import unnamed.BytesDecoder;
import unnamed.DeserializationFunction;
import unnamed.FactoryHolder;
import unnamed.IntParser;
import unnamed.Json;

public final class TokenBytesDecoder implements BytesDecoder {
	public final AnimationStateRef $tmp0;

	public TokenBytesDecoder(AnimationStateRef animationStateRef) {
		this.$tmp0 = animationStateRef;
	}

	@Override
	public final Object decode(byte[] bytes) {
		AnimationStateRef animationStateRef = this.$tmp0;
		// Remember the size of the stored payload
		Integer length = Integer.valueOf(bytes.length);
		// Written before parsing, so the length is set even when decodeFromString then throws.
		animationStateRef.element = length;
		Json json = FactoryHolder.sharedFactory;
		String text = IntParser.bytesToString(bytes);
		json.getClass();
		return json.decodeFromString(text, (DeserializationFunction) RefreshTokenRepositoryImpl$RefreshTokenModel.Companion.serializer());
	}
}
