// Stand-in for RxLife (com.rxjava.rxlife.RxLife) for RxJava 3: ties a stream to a LifecycleOwner.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;

public final class RxLife {

    /**
     * For {@code observable.to(RxLife.to(owner))}: items and terminal events arrive on the main
     * thread, and the upstream is disposed when the owner reaches ON_DESTROY (nothing more is
     * delivered after that). Subscribe on the main thread.
     */
    public static <T> ObservableConverter<T, Observable<T>> to(LifecycleOwner owner) {
        final Lifecycle lifecycle = owner.getLifecycle();
        // This stub ends the stream through takeUntil, so the downstream gets onComplete at
        // ON_DESTROY; RxLife's to() disposes it without completing and does not switch threads.
        return upstream -> upstream
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroyed(lifecycle));
    }

    private static Observable<Lifecycle.Event> destroyed(final Lifecycle lifecycle) {
        return Observable.<Lifecycle.Event>create(emitter -> {
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onNext(Lifecycle.Event.ON_DESTROY);
                return;
            }
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        }).unsubscribeOn(AndroidSchedulers.mainThread());
    }
}
