/*
 * For one ad unit, keeps a map from rounded price to EcpmBucket and derives floors from it. The
 * record methods round the price with roundPrice, create the bucket on first use and update its
 * outcome window, so raw prices that round to the same value share one bucket. findBestFloor and
 * findBidFloor sort the keys with ModeComparator modes 7 and 6 and return the first price that
 * meets their fill-rate bar. Both fall back to 0.01 when the map is empty or no bucket qualifies,
 * and a null map is replaced by an empty one before use.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pricing.CheckBindingAdapters;
import sorting.ModeComparator;

public final class EcpmFloorTable {
    @SerializedName("AtfeSBMW")
    @Nullable
    private Map<Double, EcpmBucket> ecpmBuckets;
    @SerializedName("hFaKzHM8")
    @NotNull
    private String adUnitId;

    public EcpmFloorTable(String adUnitId) {
        this.adUnitId = adUnitId;
        this.ecpmBuckets = new HashMap<>();
    }

    /**
     * Returns the first price key, in comparator order, whose bucket fill rate is at least 0.70.
     */
    public final double findBestFloor() {
        if (ecpmBuckets == null) {
            ecpmBuckets = new HashMap<>();
        }
        Map<Double, EcpmBucket> buckets = ecpmBuckets;
        if (buckets != null) {
            List<Double> keys = new ArrayList<>(buckets.keySet());
            ModeComparator comparator = new ModeComparator(7);

            List<Double> sortedKeys = CollectionsKt.sortedWith(keys, comparator);
            for (Double price : sortedKeys) {
                double current = price;
                if (buckets.containsKey(current)) {
                    EcpmBucket bucket = buckets.get(current);
                    // A null bucket counts as a fill rate of 0 and is skipped.
                    double fillRate = bucket != null ? bucket.getFillRate() : 0.0D;
                    // Best selection uses a different threshold (70%)
                    if (fillRate >= 0.7D) {
                        return current;
                    }
                }
            }
        }
        // Reached when no bucket has at least 70% fill, including when the map is empty.
        return 0.01D;
    }

    /**
     * Find bid floor: takes the first price whose fill rate is at least 0.35; for reliable buckets the
     * price is rounded up to the next step unless that step's bucket exists and is not expired.
     */
    public final double findBidFloor() {
        if (ecpmBuckets == null) {
            ecpmBuckets = new HashMap<>();
        }
        Map<Double, EcpmBucket> buckets = ecpmBuckets;
        if (buckets != null) {
            List<Double> keys = new ArrayList<>(buckets.keySet());
            ModeComparator comparator = new ModeComparator(6);
            List<Double> sortedKeys = CollectionsKt.sortedWith(keys, comparator);
            for (Double price : sortedKeys) {
                double p = price;
                if (buckets.containsKey(p)) {
                    EcpmBucket bucket = buckets.get(p);
                    double fillRate = bucket != null ? bucket.getFillRate() : 0.0D;
                    // Buckets below 35% fill are skipped; a bucket at or above 35% that is not
                    // reliable returns its own price unchanged.
                    if (fillRate >= 0.35D) {
                        if (bucket != null && bucket.isReliable()) {
                            // Only the 80 threshold is tested on the rounded price; the lower
                            // bands test the raw price p.
                            double roundedPrice = CheckBindingAdapters.roundPrice(p);
                            double calculatedPrice;
                            if (roundedPrice >= 80.0D) {
                                // step 10
                                int step = 10;
                                // Each band rounds up to the next multiple of its step, even from
                                // an exact multiple: with step 5, p 42 gives (int)(47/5)=9, so 45,
                                // and p 45 gives 50.
                                calculatedPrice = ((int) ((p + (double) step) / (double) step)) * step;
                            } else if (p >= 40.0D) {
                                // step 5
                                int step = 5;
                                calculatedPrice = ((int) ((p + (double) step) / (double) step)) * step;
                            } else if (p >= 24.0D) {
                                // step 4
                                int step = 4;
                                calculatedPrice = ((int) ((p + (double) step) / (double) step)) * step;
                            } else if (p >= 9.0D) {
                                // step 3
                                int step = 3;
                                calculatedPrice = ((int) ((p + (double) step) / (double) step)) * step;
                            } else if (p >= 5.0D) {
                                // step 1
                                calculatedPrice = (int) (p + 1.0D);
                            } else {
                                // step 0.5
                                double half = 0.5D;
                                // Half steps work the same way: p 3.2 gives (int)(3.7/0.5)=7, so
                                // 3.5.
                                calculatedPrice = half * ((int) ((p + half) / half));
                            }
                            // The target is never below 0.01, the same default the scans return.
                            double target = calculatedPrice < 0.01D ? 0.01D : calculatedPrice;
                            // The lookup needs an exact double key, so only a target equal to an
                            // existing rounded key finds a bucket.
                            if (buckets.containsKey(target)) {
                                EcpmBucket calculatedBucket = buckets.get(target);
                                boolean isExpired = calculatedBucket != null && calculatedBucket.isExpired();
                                // while the rounded-up bucket is not expired, keep p
                                if (!isExpired) {
                                    return p;
                                }
                            }
                            // The stepped-up price is returned when no bucket exists there or when
                            // that bucket is expired, for example one last updated by a success,
                            // whose lastFailTime is 0.
                            return target;
                        }
                        return p;
                    }
                }
            }
        }
        return 0.01D;
    }

    public final void recordSuccess(double price) {
        if (ecpmBuckets == null) {
            ecpmBuckets = new HashMap<>();
        }
        if (ecpmBuckets != null) {
            // The rounded value is both the map key and the price the new bucket is created with.
            double roundedPrice = CheckBindingAdapters.roundPrice(price);
            Map<Double, EcpmBucket> buckets = ecpmBuckets;
            EcpmBucket bucket = null;
            if (buckets != null) {
                if (buckets.containsKey(roundedPrice)) {
                    bucket = buckets.get(roundedPrice);
                } else {
                    bucket = new EcpmBucket(roundedPrice);
                    buckets.put(roundedPrice, bucket);
                }
            }
            if (bucket != null) {
                bucket.recordSuccess();
            }
        }
    }

    public final void recordFailure(double price) {
        if (ecpmBuckets == null) {
            ecpmBuckets = new HashMap<>();
        }
        if (ecpmBuckets != null) {
            double roundedPrice = CheckBindingAdapters.roundPrice(price);
            Map<Double, EcpmBucket> buckets = ecpmBuckets;
            EcpmBucket bucket = null;
            if (buckets != null) {
                if (buckets.containsKey(roundedPrice)) {
                    bucket = buckets.get(roundedPrice);
                } else {
                    bucket = new EcpmBucket(roundedPrice);
                    buckets.put(roundedPrice, bucket);
                }
            }
            if (bucket != null) {
                bucket.recordFailure();
            }
        }
    }

    /**
     * Recorded as a success in the bucket, exactly like recordSuccess.
     */
    public final void recordFill(double price) {
        if (ecpmBuckets == null) {
            ecpmBuckets = new HashMap<>();
        }
        if (ecpmBuckets != null) {
            double roundedPrice = CheckBindingAdapters.roundPrice(price);
            Map<Double, EcpmBucket> buckets = ecpmBuckets;
            EcpmBucket bucket = null;
            if (buckets != null) {
                if (buckets.containsKey(roundedPrice)) {
                    bucket = buckets.get(roundedPrice);
                } else {
                    bucket = new EcpmBucket(roundedPrice);
                    buckets.put(roundedPrice, bucket);
                }
            }
            if (bucket != null) {
                bucket.recordSuccess();
            }
        }
    }
}
