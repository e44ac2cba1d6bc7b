package handler;

/**
 * A format controller (app.ads3) that waits for the ad configuration (AdShowRequest): its holder
 * goes on with the initialisation once the configuration is there (an AdRequestHandler).
 */
public interface AdRequestOwner {
    Object getHolder();
}
