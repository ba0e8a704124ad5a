package ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver

/**
 * Интерфейс провайдера, автоматически останавливающий слушание состояния сети, когда в клиенте ноль
 * активити. Создается функцией LifecycleAwareNetworkConnectivityProvider(application)
 */
interface LifecycleAwareNetworkConnectivityProvider : AndroidNetworkConnectivityProvider
