/*
 * Supplies the lite module's objects to GidServiceLocator on request. Each call to create builds a
 * fresh instance, and the Context and GidConfig come from the locator itself.
 */
package ru.ralveto.sdk.lite

import android.content.Context
import ru.ralveto.sdk.GidApiFactory
import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.cipher.datalayer.Cipher
import ru.ralveto.sdk.cipher.datalayer.CipherFactory
import ru.ralveto.sdk.datalayer.AccountStorageController
import ru.ralveto.sdk.datalayer.IAccountStorage
import ru.ralveto.sdk.datalayer.IAnchorApi
import ru.ralveto.sdk.objects.GidConfig

/**
 * Фабрика для создания объектов, необходимых модулю lite.
 * Присоединяется к фабрике основного модуля, если при запуске SDK подключается модуль lite.
 */

internal class GidLiteFactory : GidServiceLocator.IFactory {

	private fun createAnchorAccountStorage(): IAccountStorage {
		val context = GidServiceLocator.inject(Context::class.java)
		val config = GidServiceLocator.inject(GidConfig::class.java)
		// This needs Context and GidConfig to be available from GidServiceLocator already. The
		// clientId taken from the config is passed to the storage.
		return AccountStorageController(context, config.clientId)
	}

	private fun createAnchorApi(): IAnchorApi = GidApiFactory.createAnchorApi()

	private fun createCipher(): Cipher {
		val context = GidServiceLocator.inject(Context::class.java)
		return CipherFactory(context).create()
	}

	/**
	 * The test is whether clazz is a supertype of each class, tried in order, so a request for Any
	 * yields a Cipher. Any class matching none of the three returns null.
	 */
	override fun create(clazz: Class<*>): Any? = when {
		clazz.isAssignableFrom(Cipher::class.java) -> createCipher()
		clazz.isAssignableFrom(IAnchorApi::class.java) -> createAnchorApi()
		clazz.isAssignableFrom(IAccountStorage::class.java) -> createAnchorAccountStorage()
		else -> null
	}
}
