// Stand-in for an event-bus library that no registry serves (see the README).
package rx.bus.core;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Stand-in for the event-bus library that the app imports as rx.bus.core, which no registry
 * serves: an RxJava PublishSubject carries each posted event to the subscribers of its type.
 */
public final class RxBus {
    public static final RxBus INSTANCE = new RxBus();
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    private RxBus() {
    }

    public final void post(Object event) {
        bus.onNext(event);
    }

    public final <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
