/*
 * Process-wide event bus: code posts any object through the one shared instance, and each
 * subscriber gets later posts that are instances of the class it asked for.
 */
package com.alvatix.xdyg.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
    private static volatile RxBus defaultInstance;
    /**
     * The serialized wrapper lets posts from several threads reach subscribers one at a time.
     * PublishSubject replays nothing to late subscribers.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                // The second null check inside the lock stops two racing first callers from
                // creating two buses.
                if (defaultInstance == null) defaultInstance = new RxBus();
            }
        }
        return defaultInstance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
