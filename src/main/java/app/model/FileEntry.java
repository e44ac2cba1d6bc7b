package app.model;

import java.io.File;

/**
 * Entry identity is decided by isSameEntry below, not by equals.
 */
public abstract class FileEntry {
   public abstract File getDirectory();
   public abstract String getTag();
   public abstract File getFile();
   public abstract String getKey();
   public abstract int getVersion();

   public static final File EMPTY_FILE = new File("");

   /**
    * Comparison of only the essential data within the entries.
    */
   public final boolean isSameEntry(FileEntry fileEntry) {
      // Keys must match first; getKey() must not return null here.
      if (!getKey().equals(fileEntry.getKey()))
         return false;
      // Entries without a key or without a file never match.
      if (getKey().equals("") || getFile().equals(EMPTY_FILE))
         return false;
      // Same directory is enough; otherwise file and non-null tags must match.
      if (getDirectory().equals(fileEntry.getDirectory()))
         return true;
      if (!getFile().equals(fileEntry.getFile()))
         return false;

      String tag = getTag();
      String _tag = fileEntry.getTag();
      return (_tag != null && tag != null && _tag.equals(tag));
   }
}
