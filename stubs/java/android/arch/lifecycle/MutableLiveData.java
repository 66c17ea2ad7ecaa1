/*
 * Stand-in for the android.arch.lifecycle 1.1.1 class of the same name, which support 28.0.0
 * calls and which no registry serves: only the members the support library uses.
 */
package android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
