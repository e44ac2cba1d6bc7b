/*
 * Serializes one paging token under the key token; a null token is left out of the JSON under
 * Gson's default settings.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A paged request carrying only the paging token.
 */
public class TokenRequestBase {
    @SerializedName("token")
    private String token;

    public TokenRequestBase() {
    }

    public TokenRequestBase(String token) {
        this.token = token;
    }

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
