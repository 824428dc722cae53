/*
 * Caches a single value built by a creator function that takes an argument. The first init call
 * builds it, and every later call returns the same value and ignores its own argument.
 */
package app.base;

import kotlin.jvm.functions.Function1;

public class LazyValue<T, A> {
    /**
     * Volatile so that the unlocked read in init sees a fully published value.
     */
    public volatile T cachedValue;
    public Function1<? super A, ? extends T> componentInitializer;

    public LazyValue(Function1<? super A, ? extends T> creator) {
        componentInitializer = creator;
    }

    // Creates the value on first use with double-checked locking, then drops the initializer
    public final T init(A argument) {
        // Fast path: once a value is stored, no lock is taken.
        T cached = this.cachedValue;
        if (cached != null) {
            return cached;
        }
        Object result;
        synchronized (this) {
            result = this.cachedValue;
            if (result == null) {
                Function1<? super A, ? extends T> initializer = this.componentInitializer;
                result = initializer.invoke(argument);
                this.cachedValue = (T) result;
                this.componentInitializer = null;
            }
        }
        return (T) result;
    }
}
