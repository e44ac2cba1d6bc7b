package events;

/** A native ad was clicked; posted on its class-name channel with the ad's placement tag ("" without one). */
public final class NativeAdClickedEvent {

    public final String tag;

    public NativeAdClickedEvent(String tag) {
        this.tag = tag;
    }
}
