/*
 * Firebase component factory whose behavior is chosen by kind. Kind 0 builds a LibraryVersion
 * whose version is a device or app fact read from the container's Context. The payload's own kind,
 * read through a PermissionCallback cast, picks which fact. Any other kind runs the wrapped
 * Component's factory inside an Android trace section named by libraryName.
 */
package app.versioning;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Component;

import com.google.firebase.components.ComponentContainer;

import permissions.PermissionCallback;
/** Creates either a {@link LibraryVersion} or, inside a trace section, a wrapped component's instance. */
public final class LibraryVersionComponent implements ComponentFactory {

  public final int kind;
  public final String libraryName;
  public final Object payload;

  @Override
  public final Object create(ComponentContainer container) {
    switch(this.kind) {
      case 0:
      BookmarkEditContractDefaults bookmarkEditContractDefaults = (BookmarkEditContractDefaults) this.payload;
        Context context = (Context) container.get(Context.class);
        return new LibraryVersion(this.libraryName, getValue(bookmarkEditContractDefaults, context));
      default:
      Component defaultTransformMethod = (Component) this.payload;
      try {
        Trace.beginSection(this.libraryName);
        return defaultTransformMethod.getFactory().create(container);
      } finally {
        // Runs even when the wrapped factory throws, so beginSection and endSection stay paired on
        // this thread.
        Trace.endSection();
      }
    }
  }

  /** Returns the version value selected by the payload's kind, or an empty string. */
  private String getValue(BookmarkEditContractDefaults defaults, Context context) {
    switch(((PermissionCallback) defaults).kind)
    {
      case 11:
        PackageManager pm = context.getPackageManager();
        // Features are checked in order: television, then watch, automotive and embedded. A device
        // reporting several features gets the first match, and one reporting none gets an empty
        // string.
        return pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION) ? "tv" : pm.hasSystemFeature(PackageManager.FEATURE_WATCH) ? "watch" : pm.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) ? "auto" : pm.hasSystemFeature(PackageManager.FEATURE_EMBEDDED) ? "embedded" : "";
      case 9:
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
      case 10:
        ApplicationInfo applicationInfo1 = context.getApplicationInfo();
        return applicationInfo1 != null ? String.valueOf(applicationInfo1.minSdkVersion) : "";
      default:
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // Spaces and slashes become underscores, so "a b/c" becomes "a_b_c". A null installer name
        // gives an empty string.
        return installerPackageName != null ? installerPackageName.replace(' ', '_').replace('/', '_') : "";
    }
  }

  public LibraryVersionComponent(
      String name, Object payload, int kind) {
    this.kind = kind;
    this.libraryName = name;
    this.payload = payload;
  }
}
