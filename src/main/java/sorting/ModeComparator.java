package sorting;

import java.util.Comparator;

/**
 * The price-key orders of app.ads.EcpmFloorTable, one class chosen by kind as the minifier merged
 * the comparators of its two sorts: kind 7 (findBestFloor) and kind 6 (findBidFloor) both put the
 * higher price first, so each search takes the highest price whose bucket reaches its fill rate.
 */
public final class ModeComparator implements Comparator<Double> {
    public final int kind;

    public ModeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Double a, Double b) {
        return Double.compare(b, a);
    }
}
