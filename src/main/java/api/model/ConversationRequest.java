package api.model;

import com.google.gson.annotations.SerializedName;

/**
 * One AI chat turn: the prompt text, the scene (AI type) and the previous reply's token.
 */
public class ConversationRequest {
    @SerializedName("text")
    private String text;
    @SerializedName("scene")
    private int scene;
    @SerializedName("token")
    private String token;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public int getScene() { return scene; }
    public void setScene(int scene) { this.scene = scene; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
