/*
 * Gson-serialisable rolling mean stored under a string key. Each addSample writes into a window of
 * at most six values, works out their mean again and puts this object back into ValueCache under
 * its key.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class SmoothedValue {

    /**
     * Total samples ever added; taken modulo 6 to find the slot to overwrite.
     */
    @SerializedName("dN40AAZF")
    private int count;

    @SerializedName("UhJWbDK3")
    private double average;

    @SerializedName("nd4xHtSe")
    @NotNull
    private final String key;

    @SerializedName("AIVlnwYi")
    @NotNull
    private final ArrayList<Double> samples;

    public SmoothedValue(String key) {
        this.key = key;
        this.samples = new ArrayList<>();
    }

    public final double getAverage() {
        return this.average;
    }

    // Keeps the last 6 samples in a ring buffer and stores their mean
    public final double addSample(double value) {
        // While filling, count equals the list size, so appending fills slots 0 to 5; the seventh
        // sample (count 6) overwrites slot 0, the oldest.
        int index = this.count % 6;
        if (this.samples.size() < 6) {
            this.samples.add(value);
        } else {
            this.samples.set(index, value);
        }

        this.count++;

        double sum = 0.0;
        for (Double d : this.samples) {
            sum += d;
        }

        // The list holds at least one value after the add, so the division never has a zero
        // divisor.
        this.average = sum / this.samples.size();
        HashMap cache = ValueCache.cache;
        ValueCache.putValue(this.key, this);

        return this.average;
    }
}
