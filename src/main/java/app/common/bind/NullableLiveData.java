package app.common.bind;

import androidx.lifecycle.MutableLiveData;

public class NullableLiveData extends MutableLiveData {

    public Object defaultValue;

    public NullableLiveData() {
    }

    public NullableLiveData(Object value) {
        super(value);
        this.defaultValue = value;
    }

    /**
     * A stored null reads back as defaultValue. Only the one-argument constructor sets
     * defaultValue, so with the no-argument constructor null stays null.
     */
    @Override
    public Object d() {
        Object value = super.d();
        return value != null ? value : this.defaultValue;
    }

    @Override
    public void k(Object value) {
        super.k(value);
    }

    @Override
    public final void l(Object value) {
        super.l(value);
    }
}
