package api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Where to put an upload: the host and route to PUT to, the bearer token, and exist 1 when the
 * server already holds the file.
 */
public class UploadProvision {
    @SerializedName("static_host")
    private String staticHost;
    @SerializedName("file_route")
    private String fileRoute;
    @SerializedName("token")
    private String token;
    @SerializedName("exist")
    private int exist;

    public String getStaticHost() { return staticHost; }
    public void setStaticHost(String staticHost) { this.staticHost = staticHost; }
    public String getFileRoute() { return fileRoute; }
    public void setFileRoute(String fileRoute) { this.fileRoute = fileRoute; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getExist() { return exist; }
    public void setExist(int exist) { this.exist = exist; }
}
