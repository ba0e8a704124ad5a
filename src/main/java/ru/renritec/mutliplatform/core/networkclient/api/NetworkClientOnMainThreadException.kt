package ru.renritec.mutliplatform.core.networkclient.api

/** A response body was read on the main thread. */
class NetworkClientOnMainThreadException(message: String) : IllegalStateException(message)
