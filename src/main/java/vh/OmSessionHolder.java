package vh;

/**
 * The open-measurement session slot of an ad placement (AdFormatBase.session): empty until a
 * network opens a measurement session for the placement's ad; the session is an OmSession.
 */
public interface OmSessionHolder {
}
