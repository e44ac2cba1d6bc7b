/*
 * Tracks load outcomes at one price over a window of the last ten results, storing 1 for a success
 * and 0 for a failure; the fill rate is the share of ones. Failures stamp lastFailTime, which
 * isExpired compares with a one-day window. A success clears that stamp to 0, so such a bucket
 * reads as expired at once.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class EcpmBucket {
    @SerializedName("B7Ee2VIL_")
    private double price;
    @SerializedName("DHDodl2M")
    private int showCount;
    @SerializedName("B2D8Xofos")
    private long lastFailTime;
    @SerializedName("MnBld2Q6")
    private double fillRate;
    @SerializedName("PQs3It7m")
    @NotNull
    private ArrayList<Integer> history;
    @SerializedName("kbVv8BN_")
    private final int windowSize;
    @SerializedName("B1V94h5ET")
    private final long windowMillis;

    public EcpmBucket(double price) {
        this.price = price;
        this.windowMillis = 86_400_000L;
        this.windowSize = 10;
        this.history = new ArrayList<>();
    }

    public final boolean isReliable() {
        // Needs both a fill rate of at least 60% and at least four recorded outcomes, so 3
        // successes out of 3 are not enough.
        return this.fillRate >= 0.6D && this.showCount >= 4;
    }

    public final boolean isExpired() {
        long now = System.currentTimeMillis();
        return (now - this.lastFailTime) > this.windowMillis;
    }

    public final double getFillRate() {
        return this.fillRate;
    }

    public final void recordFailure() {
        if (this.history == null) {
            this.history = new ArrayList<>();
        }
        this.lastFailTime = System.currentTimeMillis();
        // The slot index wraps at windowSize; once ten outcomes are stored, the eleventh
        // (showCount 10) overwrites slot 0.
        int idx = (this.showCount++) % this.windowSize;
        if (this.history.size() < this.windowSize) {
            this.history.add(0);
        } else {
            this.history.set(idx, 0);
        }
        double sum = 0.0D;
        for (Integer item : this.history) {
            if (item != null && item.intValue() == 1) {
                sum += 1.0D;
            }
        }
        // Divides by the list size, not by windowSize, so one success followed by one failure
        // gives 0.5.
        this.fillRate = sum / this.history.size();
    }

    public final void recordSuccess() {
        if (this.history == null) {
            this.history = new ArrayList<>();
        }
        this.lastFailTime = 0L;
        int idx = (this.showCount++) % this.windowSize;
        if (this.history.size() < this.windowSize) {
            this.history.add(1);
        } else {
            this.history.set(idx, 1);
        }
        double sum = 0.0D;
        for (Integer item : this.history) {
            if (item != null && item.intValue() == 1) {
                sum += 1.0D;
            }
        }
        this.fillRate = sum / this.history.size();
    }
}
