/*
 * Process-wide event bus on one serialized PublishSubject: any thread posts a coded BusEvent or
 * any plain object, and subscribers select by code plus payload type or by class. Subscribers only
 * get events posted after they subscribe.
 */
package com.taldevex.xbed.utils.event;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.Subject;
import io.reactivex.Observable;

/**
 * RxJava方式事件传递
 */
public class RxBus {

    private static volatile RxBus instance;
    /**
     * toSerialized lets several threads call onNext at once without breaking the stream contract.
     */
    private final Subject<Object> subject = io.reactivex.subjects.PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * e.g. post(1, "x") reaches observe(1, String.class) but not observe(2, String.class) or
     * observe(1, Integer.class); a null payload never passes isInstance.
     */
    public <T> Observable<T> observe(final int code, final Class<T> clazz) {
        return subject
                .ofType(BusEvent.class)
                .filter(new Predicate<BusEvent>() {
                    @Override
                    public boolean test(BusEvent event) {
                        return event.getCode() == code && clazz.isInstance(event.getData());
                    }
                })
                .map(new Function<BusEvent, Object>() {
                    @Override
                    public Object apply(BusEvent event) {
                        return event.getData();
                    }
                })
                .cast(clazz);
    }

    /**
     * A BusEvent reaches this only when eventType is BusEvent or a supertype.
     */
    public <T> Observable<T> observe(final Class<T> eventType) {
        return subject.ofType(eventType);
    }

    public void post(int code, Object data) {
        subject.onNext(new BusEvent(code, data));
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public Observable<Object> asObservable() {
        return subject;
    }

    public boolean hasSubscribers() {
        return subject.hasObservers();
    }
}
