package app.ads;

import common.AppScope;
import kotlinx.coroutines.Dispatchers;
import xl.CoroutineLauncher;

public final class ShowChecker {

    public final AdFormatBase owner;

    public ShowChecker(AdFormatBase owner) {
        this.owner = owner;
    }
    
    /**
     * Enables reporting when both flags of the owner are set and the format is not 22.
     */
    public boolean tryShow(int format) {
        AdFormatBase carrier = this.owner;
        // true means the enable coroutine was launched. The flag is set later on the dispatcher,
        // so it may not be on yet.
        if (carrier.tracking && carrier.shown && format != 22) {
            CoroutineLauncher.launch(AppScope.INSTANCE, Dispatchers.getMain(), null, new EnableCoroutine(owner,null), 2);
            return true;
        }
        return false;
    }


}
