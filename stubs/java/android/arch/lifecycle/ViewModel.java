/*
 * Stand-in for the android.arch.lifecycle 1.1.1 class of the same name, which support 28.0.0
 * calls and which no registry serves: only the members the support library uses.
 */
package android.arch.lifecycle;

public abstract class ViewModel {

    protected void onCleared() {
    }
}
