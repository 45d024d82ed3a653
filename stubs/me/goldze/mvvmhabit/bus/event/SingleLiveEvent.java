// Stand-in for the MVVMHabit library (me.goldze.mvvmhabit): a LiveData whose each value reaches one
// observer once; a later observer does not get a value that was already delivered.
package me.goldze.mvvmhabit.bus.event;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, value -> {
            if (pending.compareAndSet(true, false)) observer.onChanged(value);
        });
    }

    /**
     * This stub has no call() for a null event, unlike the library.
     */
    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }
}
