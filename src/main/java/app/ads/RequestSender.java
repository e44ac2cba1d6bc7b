package app.ads;

import app.size.SizeChooser;
import app.lanvinia.LazyKt;
import app.lanvinia.LazyThreadSafetyMode;
import app.lanvinia.ValueProvider;
import app.billing2.HttpClient;
import lp.HttpRequest;
import lp.HttpRequestBuilder;

/**
 * Fire-and-forget HTTP GET sender that shares one lazily created client.
 */
public abstract class RequestSender {
    /**
     * The client is built at most once, even with concurrent first calls, because of SYNCHRONIZED
     * mode.
     */
    public static final ValueProvider client = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, DefaultHttpClientFactory.INSTANCE);

    public static void send(String url) {
        // Null or empty URLs are ignored without a request.
        if (url == null || url.length() == 0) {
            return;
        }

        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.url(url);
        builder.init();
        HttpRequest request = builder.build();
        ((HttpClient) client.getValue()).execute(request).enqueue(new SizeChooser());
    }
}
