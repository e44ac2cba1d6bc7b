package vh;

/**
 * The open-measurement session slot of an ad placement (AdFormatBase.session): empty until a
 * network opens a measurement session for the placement's ad; the session is an OmSession. It is a load listener
 * too (an AdCallback): RefreshDelayCoroutine hands one to AdControllerBase.prepareAd.
 */
public interface OmSessionHolder extends listeners.AdCallback {
}
