/*
 * Gson-filled holder for four server settings; each field is a boxed or reference type, so a key
 * missing from the response leaves that field null.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Global settings from the server: download and push addresses and the AI timeout in seconds.
 */
public class ServerDomainConfig {
    /**
     * The addresses are kept as the server sends them; nothing here checks their form.
     */
    @SerializedName("try_download_address")
    private String tryDownloadAddress;
    @SerializedName("retain_push_address")
    private String retainPushAddress;
    @SerializedName("retain_push_picture")
    private String retainPushPicture;
    /**
     * This is a boxed Long, so Java callers must check it for null before unboxing, or a missing
     * ai_timeout throws a NullPointerException.
     */
    @SerializedName("ai_timeout")
    private Long aiTimeout;

    public String getTryDownloadAddress() { return tryDownloadAddress; }
    public void setTryDownloadAddress(String tryDownloadAddress) { this.tryDownloadAddress = tryDownloadAddress; }
    public String getRetainPushAddress() { return retainPushAddress; }
    public void setRetainPushAddress(String retainPushAddress) { this.retainPushAddress = retainPushAddress; }
    public String getRetainPushPicture() { return retainPushPicture; }
    public void setRetainPushPicture(String retainPushPicture) { this.retainPushPicture = retainPushPicture; }
    public Long getAiTimeout() { return aiTimeout; }
    public void setAiTimeout(Long aiTimeout) { this.aiTimeout = aiTimeout; }
}
