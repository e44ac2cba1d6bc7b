package api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Goods list request: powerType selects the set of plans.
 */
public class PowerTypeParams {
    @SerializedName("power_type")
    private int powerType;

    public PowerTypeParams() {
    }

    public PowerTypeParams(int powerType) {
        this.powerType = powerType;
    }

    public int getPowerType() { return powerType; }
    public void setPowerType(int powerType) { this.powerType = powerType; }
}
