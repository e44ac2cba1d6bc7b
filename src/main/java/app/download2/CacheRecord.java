/*
 * Plain mutable record with public fields and no behaviour; every field is a nullable reference
 * type, so any value not set stays null.
 */
package app.download2;

import java.io.File;

public final class CacheRecord {
    public String city;
    public String country;
    public Integer code;
    public Double temperature;
    public String iconUrl;
    public File file;
    public String locale;
    public Long expiresAt;
    public Long updatedAt;
    public String summary;
}
