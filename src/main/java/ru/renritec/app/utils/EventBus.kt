package ru.renritec.app.utils

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * The app-wide event bus, written from its callers: one instance; events posted (send, post or
 * dispatch) reach every subscriber of events() (also named toObservable() and observeEvents()).
 */
class EventBus private constructor() {

    private val subject: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun send(event: Any) {
        subject.onNext(event)
    }

    fun post(event: Any) = send(event)

    fun dispatch(event: Any) = send(event)

    fun events(): Observable<Any> = subject

    fun toObservable(): Observable<Any> = events()

    fun observeEvents(): Observable<Any> = events()

    companion object {
        private val INSTANCE by lazy { EventBus() }

        @JvmStatic
        fun getInstance(): EventBus = INSTANCE

        @JvmStatic
        fun instance(): EventBus = INSTANCE

        @JvmStatic
        fun get(): EventBus = INSTANCE
    }
}
