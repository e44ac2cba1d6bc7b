package api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A news page request: token is the paging token (or a keyword), large asks for large images.
 */
public class TokenRequest {
    @SerializedName("token")
    private String token;
    @SerializedName("large")
    private Integer large;

    public TokenRequest() {
    }

    public TokenRequest(int large) {
        this.large = large;
    }

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public Integer getLarge() { return large; }
    public void setLarge(Integer large) { this.large = large; }
}
