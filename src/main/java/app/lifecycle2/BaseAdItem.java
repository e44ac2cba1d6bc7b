/*
 * Shared ad item state: the bound ad, enabled and loading flags, a state LiveData starting at
 * false and lastId starting at 0.
 */
package app.lifecycle2;

import app.ads.AbstractBidAd;
import app.common.bind.NullableLiveData;

public abstract class BaseAdItem implements StateHolder {
    public AbstractBidAd viewModelRef;
    public boolean enabled;
    public boolean loading;
    public final NullableLiveData stateLiveData = new NullableLiveData(Boolean.FALSE);
    public Long lastId = 0L;
}
