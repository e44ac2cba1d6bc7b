package app.common.bind;

import androidx.lifecycle.MutableLiveData;

public class NullableLiveData<T> extends MutableLiveData<T> {

    public Object defaultValue;

    public NullableLiveData() {
    }

    public NullableLiveData(T value) {
        super(value);
        this.defaultValue = value;
    }

    /**
     * A stored null reads back as defaultValue. Only the one-argument constructor sets
     * defaultValue, so with the no-argument constructor null stays null.
     */
    @Override
    public T getValue() {
        T value = super.getValue();
        return value != null ? value : (T) this.defaultValue;
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public final void postValue(T value) {
        super.postValue(value);
    }

    /** Sets the value on the main thread (setValue under its minified name). */
    public void k(T value) {
        setValue(value);
    }

    /** Posts the value to the main thread from any thread (postValue under its minified name). */
    public final void l(T value) {
        postValue(value);
    }

    /** The value (getValue), under the name observable-field style callers use. */
    public final T get() {
        return getValue();
    }

    /**
     * Sets the value under the name observable-field style callers use; like an observable field it may be set
     * from any thread: at once on the main thread (setValue), else handed to it (postValue).
     */
    public final void set(T value) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) setValue(value);
        else postValue(value);
    }

    /** The value (getValue under its minified name). */
    public T d() {
        return getValue();
    }
}
