/*
 * Gson-mapped reply carrying an optional BidInfo payload plus numeric code, type, count and time
 * fields. Only data and timeMs are exposed through getters.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class AdInfoResponse {
   @SerializedName("vsn1")
   @Nullable
   private BidInfo data;
   @SerializedName("cot1")
   private int code;
   @SerializedName("lx8e")
   private int type;
   @SerializedName("zb5t")
   private int count;
   @SerializedName("f6qu")
   private long timeMs;

   /**
    * Null when the reply has no payload key.
    */
   public final BidInfo getData() {
      return this.data;
   }

   public final long getTimeMs() {
      return this.timeMs;
   }
}
