package media;

/**
 * A code with its text: an ad's show error (code, message) for the ad listeners, and a media
 * format's type with its MIME type in MimeTypeTable.
 */
public final class MediaTypeInfo {

    public final int errorCode;

    public final String errorMessage;

    public MediaTypeInfo(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
