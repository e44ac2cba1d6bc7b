package app.core2;

/**
 * One row of the downloadfile table: a finished or running download as the file lists show it
 * (AppUtils.queryDownloadFiles, HiddenFileLoader). id and taskId tie it to the download task; url is
 * the address the bytes came from and orgUrl the page it was found on; fileName and filePath where
 * it was saved, privatePath its copy in the private folder; downloadSize of contentLength bytes and
 * progress (percent) say how far it is; fileType is its extension or mime type; state the task
 * state; averageSpeed the shown speed text; createTime when it began; played the last play position
 * and duration the media length (-1 unknown), both in ms; hide 1 keeps it out of the visible lists.
 * sourceInfo is the m3u8 header entry of the same address, attached when read.
 */
public class DownloadFile {
    private int id;
    private int taskId;
    private String url;
    private String fileName;
    private String filePath;
    private long downloadSize;
    private long contentLength;
    private int progress;
    private String fileType;
    private int state;
    private String averageSpeed;
    private long createTime;
    private String orgUrl;
    private long played;
    private long duration;
    private int hide;
    private String privatePath;
    private DownloadFileInfo sourceInfo;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getTaskId() { return taskId; }
    public void setTaskId(int taskId) { this.taskId = taskId; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public long getDownloadSize() { return downloadSize; }
    public void setDownloadSize(long downloadSize) { this.downloadSize = downloadSize; }
    public long getContentLength() { return contentLength; }
    public void setContentLength(long contentLength) { this.contentLength = contentLength; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public String getFileType() { return fileType; }
    public void setFileType(String fileType) { this.fileType = fileType; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public String getAverageSpeed() { return averageSpeed; }
    public void setAverageSpeed(String averageSpeed) { this.averageSpeed = averageSpeed; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public String getOrgUrl() { return orgUrl; }
    public void setOrgUrl(String orgUrl) { this.orgUrl = orgUrl; }
    public long getPlayed() { return played; }
    public void setPlayed(long played) { this.played = played; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public int getHide() { return hide; }
    public void setHide(int hide) { this.hide = hide; }
    public String getPrivatePath() { return privatePath; }
    public void setPrivatePath(String privatePath) { this.privatePath = privatePath; }
    public DownloadFileInfo getSourceInfo() { return sourceInfo; }
    public void setSourceInfo(DownloadFileInfo sourceInfo) { this.sourceInfo = sourceInfo; }
}
