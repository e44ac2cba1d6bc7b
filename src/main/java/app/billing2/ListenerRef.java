package app.billing2;

/**
 * A screen's listener registered with BillingManager2 under an id: run() redraws the screen's
 * plans once the store's product details have come in.
 */
public interface ListenerRef extends Runnable {
}
