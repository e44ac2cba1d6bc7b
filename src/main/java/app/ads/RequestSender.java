/*
 * Fire-and-forget HTTP GET. send queues a request for the URL on a shared OkHttpClient, and
 * IgnoreResponse discards the result. DefaultHttpClientFactory builds the client on first use, in
 * synchronized lazy mode, so concurrent first calls share one instance.
 */
package app.ads;

import okhttp3.Callback;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class RequestSender {
    public static final Lazy client = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, DefaultHttpClientFactory.INSTANCE);

    public static void send(String url) {
        // A null or empty URL returns without any request. A malformed URL makes the OkHttp
        // builder throw to the caller.
        if (url == null || url.length() == 0) {
            return;
        }

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.get();
        Request request = builder.build();
        ((OkHttpClient) client.getValue()).newCall(request).enqueue(new IgnoreResponse());
    }

    /** The notice needs no answer: the response is closed, a failure only printed. */
    static final class IgnoreResponse implements Callback {
        @Override
        public void onFailure(okhttp3.Call call, java.io.IOException e) {
            e.printStackTrace();
        }

        @Override
        public void onResponse(okhttp3.Call call, Response response) {
            // Closing the response releases its connection back to the client's pool.
            response.close();
        }
    }
}
