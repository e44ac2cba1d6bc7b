/*
 * A HostnameVerifier in which every variant ends by asking the platform default verifier. Variants
 * other than 0 first read HttpClient.INSTANCE, which can trigger that class's static setup before
 * the check runs.
 */
package app.billing2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class HttpHostnameVerifier implements HostnameVerifier {
    public final int variant;

    public HttpHostnameVerifier(int i) {
        variant = i;
    }

    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String str, SSLSession sSLSession) {
        switch (variant) {
            case 0:
                break;
            case 1:
                {
                    HttpClient httpClient = HttpClient.INSTANCE;
                    break;
                }
            default:
                {
                    HttpClient httpClient = HttpClient.INSTANCE;
                    return verifyWithPlatform(str, sSLSession);
                }
        }
        return verifyWithPlatform(str, sSLSession);
    }

    // Checks the host against the session's certificate using the platform verifier.
    private static boolean verifyWithPlatform(String host, SSLSession session) {
        // A null host or null session is rejected at once instead of being passed to the platform
        // verifier.
        if (host == null || session == null) {
            return false;
        }
        // The result is whatever HttpsURLConnection's default verifier decides for this host and
        // session.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }
}
