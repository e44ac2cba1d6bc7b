/*
 * Decides whether a stored auth token needs refreshing, and keeps a lazily created shared instance
 * together with its clock.
 */
package token;

import android.text.TextUtils;

import com.google.firebase.installations.time.SystemClock;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import com.google.firebase.installations.local.PersistedInstallationEntry;
public final class TokenValidator {
    /**
     * Matches a string made of an A followed by exactly 38 word characters or hyphens, 39
     * characters in all, anchored at both ends.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static TokenValidator instance;
    public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1L);
    public final SystemClock settings;
    /** The shared clock, made on the first getInstance. */
    public static SystemClock clock;

    public TokenValidator(SystemClock settings) {
        this.settings = settings;
    }

    /**
     * The first call creates the clock and hands it to the new instance; later calls return that
     * same instance.
     */
    public static TokenValidator getInstance() {
        if (clock == null) {
            clock = SystemClock.getInstance();
        }
        SystemClock settings = clock;
        if (instance == null) {
            instance = new TokenValidator(settings);
        }
        return instance;
    }

    // True when the token is missing or expires within the next hour.
    public final boolean isTokenValid(PersistedInstallationEntry baseAdapter) {
        if (TextUtils.isEmpty(baseAdapter.getAuthToken())) {
            return true;
        }
        long createdAt = baseAdapter.getTokenCreationEpochInSecs();
        // Example: created at 1000 s with 3600 s to live gives 4600; at now 1000 s the limit is
        // 4600, and 4600 < 4600 is false, so the token is kept; at 1001 s the limit is 4601 and it
        // needs refreshing.
        long expiresAt = baseAdapter.getExpiresInSecs() + createdAt;
        return expiresAt < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + ONE_HOUR_SECONDS;
    }
}
