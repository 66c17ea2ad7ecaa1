package com.rs.dhb.utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer that needs only onNext: the other events do nothing, and an error is printed.
 */
public abstract class SimpleObserver<T> implements Observer<T> {

    /**
     * The Disposable is not kept, so this observer cannot cancel its subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        // An error ends the stream; subclasses that must react to it override this.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
