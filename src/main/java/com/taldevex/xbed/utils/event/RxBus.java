package com.taldevex.xbed.utils.event;

import io.reactivex.d.h;
import io.reactivex.d.r;
import io.reactivex.j.f;
import io.reactivex.v;

/**
 * RxJava方式事件传递
 */
public class RxBus {

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built bus,
     * never a half-constructed one.
     */
    private static volatile RxBus instance;
    private final f<Object> subject = io.reactivex.j.c.O().Z();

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
     * Passes only BusEvents whose code equals code and whose data is an instance of clazz; events
     * with null data never pass, since isInstance(null) is false.
     */
    public <T> v<T> observe(final int code, final Class<T> clazz) {
        return subject
                .b(BusEvent.class)
                .c(new r<BusEvent>() {
                    @Override
                    public boolean a(BusEvent event) {
                        return event.getCode() == code && clazz.isInstance(event.getData());
                    }
                })
                .o(new h<BusEvent, Object>() {
                    @Override
                    public Object apply(BusEvent event) {
                        return event.getData();
                    }
                })
                .a(clazz);
    }

    public <T> v<T> observe(final Class<T> eventType) {
        return subject.b(eventType);
    }

    public void post(int code, Object data) {
        subject.onNext(new BusEvent(code, data));
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public v<Object> asObservable() {
        return subject;
    }

    public boolean hasSubscribers() {
        return subject.Q();
    }
}
