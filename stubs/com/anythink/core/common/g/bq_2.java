/* Stand-in for an AnyThink/TopOn SDK internal (not served): an ad source's unit-group info; the app reads its price field K by reflection. */
package com.anythink.core.common.g;

public class bq_2 {
    /** The source's price (the app reads it by reflection under this name). */
    public double K;
}
