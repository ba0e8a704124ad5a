/*
 * Assembles the VAST services over the shared network module. These are a lazily built VAST store
 * that fetches XML through Retrofit, plus gateways that report errors and events through the GET
 * client. vastDB returns the same store instance as vastDBImpl, and each lazy value is created
 * once on first access.
 */
package ru.renritec.adsdk.di.module

import kotlinx.coroutines.Dispatchers
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import ru.renritec.adsdk.backend.service.vast.VastDB
import ru.renritec.adsdk.backend.service.vast.VastDBImpl
import ru.renritec.adsdk.backend.service.vast.datasource.VastRemoteDataSource
import ru.renritec.adsdk.backend.service.vast.gateway.error.VastErrorGateway
import ru.renritec.adsdk.backend.service.vast.gateway.error.VastErrorGatewayImpl
import ru.renritec.adsdk.backend.service.vast.gateway.event.VastEventGateway
import ru.renritec.adsdk.backend.service.vast.gateway.event.VastEventGatewayImpl

internal class VastModule(networkModule: NetworkModule) {

    val vastDBImpl: VastDBImpl by lazy {
        // The SimpleXml converter maps XML responses onto the data source's return types, and
        // relative paths resolve under the base URL.
        val vastDataSource = Retrofit.Builder()
            .client(networkModule.okhttpClient)
            .baseUrl("https://ads.example/")
            .addConverterFactory(SimpleXmlConverterFactory.create())
            .build()
            .create(VastRemoteDataSource::class.java)

        VastDBImpl(
            vastDataSource,
            Dispatchers.IO, Dispatchers.Default,
            4
        )
    }

    val vastDB: VastDB
        get() = vastDBImpl

    val vastErrorGateway: VastErrorGateway by lazy {
        // The error gateway gets the IO dispatcher and the VAST [ERRORCODE] macro token, the
        // placeholder that error tracking URLs carry for the error code.
        VastErrorGatewayImpl(
            networkModule.getHttpClient,
            Dispatchers.IO,
            "[ERRORCODE]"
        )
    }

    val vastEventGateway: VastEventGateway by lazy {
        // Event tracking uses the same GET client and IO dispatcher, but no macro token.
        VastEventGatewayImpl(
            networkModule.getHttpClient,
            Dispatchers.IO
        )
    }
}
