/*
 * Declares the device-id header names and a builder extension that registers the given
 * DeviceIdInterceptor as an application interceptor, returning the builder for chaining.
 */
@file:JvmName("DeviceIdInterceptorKt")

package ru.renritec.rutubeapi.network.interceptor

import okhttp3.OkHttpClient

const val HEADER_APPMETRIC_ID = "x-appmetrica-device-id"

/**
 * Метод добавляет к OkHttpClient интерецптор для определения deviceId
 */
fun OkHttpClient.Builder.attachDeviceIdInterceptor(deviceIdInterceptor: DeviceIdInterceptor): OkHttpClient.Builder =
    addInterceptor(deviceIdInterceptor)

const val HEADER_DEVICE_ID = "x-device-Id"
