/* Stand-in for an ML Kit document scanner internal (play-services-mlkit-document-scanner, not served): builds the numbered tag annotation the app puts on its metadata holders. */
package com.google.android.gms.internal.mlkit_vision_document_scanner;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class zzar {
    private int tag;

    public zzar zza(int tag) {
        this.tag = tag;
        return this;
    }

    public Annotation zzb() {
        final int value = tag;
        return new Tag() {
            @Override
            public int zza() {
                return value;
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                return Tag.class;
            }

            @Override
            public boolean equals(Object other) {
                return other instanceof Tag && ((Tag) other).zza() == value;
            }

            @Override
            public int hashCode() {
                return (127 * "zza".hashCode()) ^ value;
            }

            @Override
            public String toString() {
                return "@" + Tag.class.getName() + "(zza=" + value + ")";
            }
        };
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Tag {
        int zza();
    }
}
