package app.ads;

/**
 * A price paired with a rank; rank is fixed, while price can be changed in place.
 */
public final class PriceSample {

    public final int rank;
    public double price;

    public PriceSample(int rank, double price) {
        this.rank = rank;
        this.price = price;
    }

    /** The network's load state code (rank). */
    public int getStatus() {
        return rank;
    }
}
