package com.misavel.prevention;

import unnamed.AppScope;

public abstract class ProcessorFactory {
	public static final CertificateData createProcessor(
			AppContext context,
			AppScope coroutineScope,
			ConfigStore configStore,
			Decoder2 tokenDecoder,
			Encoder2 tokenEncoder) {
		// The getClass() calls act as null checks, so a null argument throws NullPointerException
		// before the collector is built.
		context.getClass();
		coroutineScope.getClass();
		configStore.getClass();
		tokenDecoder.getClass();
		tokenEncoder.getClass();

		final AppInfoProvider dataCollector = new AppInfoProvider(
			context,
			tokenDecoder,
			tokenEncoder,
			coroutineScope,
			configStore
		);
		return dataCollector;
	}
}
