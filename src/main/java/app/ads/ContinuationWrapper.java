package app.ads;

public final class ContinuationWrapper extends pl.c_2 {
    public AdFormatBase delegate;
    public Object result;
    public int label;
    public final AdFormatBase owner;

    public ContinuationWrapper(AdFormatBase adFormatBase, nl.c_2 continuation) {
        super(continuation);
        this.owner = adFormatBase;
    }

    /**
     * Stores the result and sets the top bit of label while keeping the low bits, so 1 becomes
     * 0x80000001. It then re-enters owner.fetch with this object.
     */
    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, this);
    }
}
