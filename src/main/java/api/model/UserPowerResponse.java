/*
 * Unwraps the user_power_info object into a VipStatus; the field is null when the response lacks
 * that key.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user's subscription state.
 */
public class UserPowerResponse {
    @SerializedName("user_power_info")
    private VipStatus userPowerInfo;

    public VipStatus getUserPowerInfo() { return userPowerInfo; }
    public void setUserPowerInfo(VipStatus userPowerInfo) { this.userPowerInfo = userPowerInfo; }
}
