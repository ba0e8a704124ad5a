package com.misavel.prevention;

/**
 * Which vendor's advertising id a provider reads (GoogleAdvertisingProvider / HuaweiAdvertisingProvider.getVendor(),
 * TakeIdMessage.providerType, AppModule2's ServiceProviderFactory.createProvider(appContext, type)).
 */
public enum CheckerType {
    Google,
    Huawei
}
