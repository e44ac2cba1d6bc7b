package api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The AI chat reply: success 1 with respText and a token for the next turn; achieveFree or
 * achieveLimit 1 when the free or daily limit is reached.
 */
public class ConversationResponse {
    @SerializedName("success")
    private int success;
    @SerializedName("resp_text")
    private String respText;
    @SerializedName("token")
    private String token;
    @SerializedName("achieve_free")
    private int achieveFree;
    @SerializedName("achieve_limit")
    private int achieveLimit;

    public int getSuccess() { return success; }
    public void setSuccess(int success) { this.success = success; }
    public String getRespText() { return respText; }
    public void setRespText(String respText) { this.respText = respText; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getAchieveFree() { return achieveFree; }
    public void setAchieveFree(int achieveFree) { this.achieveFree = achieveFree; }
    public int getAchieveLimit() { return achieveLimit; }
    public void setAchieveLimit(int achieveLimit) { this.achieveLimit = achieveLimit; }
}
