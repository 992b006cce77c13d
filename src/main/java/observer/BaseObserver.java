package observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The observer every backend call reports to: onNext with the answer or onError, then onFinish
 * after a completed call.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public void onFinish() {
    }
}
