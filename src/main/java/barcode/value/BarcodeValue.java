/*
 * Wraps a RawBarcode whose parcel comes in one of two shapes, chosen by its variant number, and
 * turns it into app-level value objects. The constructor null-checks the source and builds a
 * bounding rectangle from the parcel's corner points. When a Matrix is given, it maps that
 * rectangle and hands the points to AppContext.mapPoints. Each getter casts the stored barcode
 * back to RawBarcode, switches on the same variant to read the matching parcel, and reads the
 * requested section. The getters that build objects return null when that section is absent, and
 * they share no state beyond the raw field.
 */
package barcode.value;

import app.core2.DownloadTaskDao;

import app.core2.MediaFileDao;

import app.dispatch2.TaggedState;

import app.download.RawBarcode;

import app.media.GeoPoint;

import app.work.Email;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_barcode.zzi;
import com.google.android.gms.internal.mlkit_vision_barcode.zzl;
import com.google.android.gms.internal.mlkit_vision_barcode.zzn;
import com.google.android.gms.internal.mlkit_vision_barcode.zzq;
import com.google.android.gms.internal.mlkit_vision_barcode.zzr;
import com.google.android.gms.internal.mlkit_vision_barcode.zzs;
import com.google.android.gms.internal.mlkit_vision_barcode.zzt;
import com.google.android.gms.internal.mlkit_vision_barcode.zzu;
import com.google.android.gms.internal.mlkit_vision_barcode.zzux;
import com.google.android.gms.internal.mlkit_vision_barcode.zzva;
import com.google.android.gms.internal.mlkit_vision_barcode.zzvc;
import com.google.android.gms.internal.mlkit_vision_barcode.zzve;
import com.google.android.gms.internal.mlkit_vision_barcode.zzvf;
import com.google.android.gms.internal.mlkit_vision_barcode.zzvg;
import com.google.android.gms.internal.mlkit_vision_barcode.zzvh;
import com.google.android.gms.internal.mlkit_vision_barcode.zzvi;
import com.google.android.gms.internal.mlkit_vision_barcode.zzvj;

import ranges.AppContext;

import scanner.Barcode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import contact.Address2;

import network.NetworkStateNotifier;

public final class BarcodeValue {

    /**
     * Declared as Barcode but only ever assigned the RawBarcode passed to the constructor, which
     * every getter relies on when it casts it back.
     */
    public final Barcode raw;

    public BarcodeValue(RawBarcode raw, Matrix matrix) {
        // checkNotNull throws NullPointerException for a null barcode, so no getter needs its own
        // null check on raw.
        this.raw = Preconditions.checkNotNull(raw);
        // Stays null when the parcel has no corner array, which also skips the matrix mapping
        // below.
        Rect boundingBoxNew = null;
        // Variant 0 wraps a zzvj parcel, every other variant a zzu parcel.
        final int type = raw.variant;
        // Java matches case 0 first even though default is written above it, and any other value,
        // negative included, takes default.
        switch (type) {
            default:
                zzu r = (zzu) raw.parcelable;
                if (r.zze != null) {
                    // paddingNew and topNew track the minimum x and y, panelWidthNew and bottomNew
                    // the maximum. The minimums start at Integer.MAX_VALUE and the maximums at
                    // MIN_VALUE so the first point sets all four. An empty array leaves these
                    // sentinels in place, giving an inverted Rect with left greater than right.
                    int paddingNew = Integer.MAX_VALUE;
                    int topNew = Integer.MAX_VALUE;
                    int panelWidthNew = Integer.MIN_VALUE;
                    int bottomNew = Integer.MIN_VALUE;
                    for (int index = 0; index < r.zze.length; index++) {
                        Point point = r.zze[index];
                        paddingNew = Math.min(paddingNew, point.x);
                        panelWidthNew = Math.max(panelWidthNew, point.x);
                        topNew = Math.min(topNew, point.y);
                        bottomNew = Math.max(bottomNew, point.y);
                    }
                    // For points (10,20), (30,5), (15,40) this gives Rect(10, 5, 30, 40): left and
                    // top from the smallest x and y, right and bottom from the largest.
                    boundingBoxNew = new Rect(paddingNew, topNew, panelWidthNew, bottomNew);
                }
                break;
            case 0:
                // Same min/max scan as the default branch, over the Point array returned by zzo().
                Point[] cornerPoints = ((zzvj) raw.parcelable).zzo();
                if (cornerPoints != null) {
                    int left = Integer.MAX_VALUE;
                    int top = Integer.MAX_VALUE;
                    int right = Integer.MIN_VALUE;
                    int bottom = Integer.MIN_VALUE;
                    for (int index = 0; index < cornerPoints.length; index++) {
                        Point point = cornerPoints[index];
                        left = Math.min(left, point.x);
                        right = Math.max(right, point.x);
                        top = Math.min(top, point.y);
                        bottom = Math.max(bottom, point.y);
                    }
                    boundingBoxNew = new Rect(left, top, right, bottom);
                }
                break;
        }
        // Transforms only when both exist; a null matrix leaves coordinates in the parcel's own
        // space.
        if (boundingBoxNew != null && matrix != null) {
            RectF boundingBoxF = new RectF(boundingBoxNew);
            // mapRect replaces the RectF with the axis-aligned bounds of the transformed
            // rectangle, so a rotation enlarges the box rather than tilting it.
            matrix.mapRect(boundingBoxF);
            // The int casts truncate toward zero, e.g. 12.7 becomes 12 and -3.4 becomes -3, so
            // edges can shift by up to one pixel.
            boundingBoxNew.set((int) boundingBoxF.left, (int) boundingBoxF.top, (int) boundingBoxF.right, (int) boundingBoxF.bottom);
        }
        Point[] cornerNew = null;
        // Reads the corner array again for point mapping; for variant 0 this calls zzo() a second
        // time.
        switch (type){
            default:
                cornerNew = ((zzu) raw.parcelable).zze;
                break;
            case 0:
                cornerNew = ((zzvj) raw.parcelable).zzo();
                break;
        }
        if (cornerNew != null && matrix != null) {
            // Reached only when both the array and the matrix are non-null.
            AppContext.mapPoints(cornerNew, matrix);
        }
    }

    /**
     * Builds a MediaFileDao from the parcel's contact section, or returns null when that section
     * is absent. Null entries inside the URL, phone and address arrays are skipped rather than
     * failing.
     */
    public final MediaFileDao getContactInfo() {
        MediaFileDao output = null;
        final RawBarcode source = (RawBarcode) raw;
        final zzu r;
        switch (source.variant) {
            default:

                r = (zzu) source.parcelable;
                if (r.zzm == null) {
                    break;
                }

                zzl biBarcode = r.zzm;

                // Stays null when the contact has no name part; the rest of the contact is still
                // built.
                DownloadTaskDao name = null;
                if (biBarcode.zza != null) {
                    String first = biBarcode.zza.zza;
                    String middle = biBarcode.zza.zzb;
                    String last = biBarcode.zza.zzc;
                    String formatted = biBarcode.zza.zzd;
                    String pronunciation = biBarcode.zza.zze;
                    String prefix = biBarcode.zza.zzf;
                    String suffix = biBarcode.zza.zzg;
                    // Fields zza through zzg fill the constructor slots in field order.
                    name = new DownloadTaskDao(first, middle, last, formatted, pronunciation, prefix, suffix);
                }
                
                

                String organization = biBarcode.zzb;
                String title = biBarcode.zzc;

                
                // Each non-null zzq entry contributes only its zzb string; its other fields are
                // not read here.
                ArrayList urls = new ArrayList<>();
                
                zzq[] biUrls = biBarcode.zzd;
                if (biUrls != null) {
                    for (int index = 0; index < biUrls.length; index++) {
                        zzq biUrl = biUrls[index];
                        if (biUrl == null) {
                            continue;
                        }

                        
                        String url = biUrl.zzb;
                        urls.add(new Url2(url));
                    }
                }

                
                ArrayList phones = new ArrayList<>();
                
                zzn[] biPhones = biBarcode.zze;
                if (biPhones != null) {
                    for (int index = 0; index < biPhones.length; index++) {
                        zzn biPhone = biPhones[index];
                        if (biPhone == null) {
                            continue;
                        }

                        
                        int type = biPhone.zza;
                        String number = biPhone.zzb;
                        String originalNumber = biPhone.zzc;
                        String label = biPhone.zzd;
                        phones.add(new NetworkStateNotifier(type, number, originalNumber, label));
                    }
                }

                
                // Arrays.asList gives a fixed-size list backed by the zzf array, so adding or
                // removing fails; a missing array yields an empty ArrayList instead.
                List emails = biBarcode.zzf != null ? Arrays.asList(biBarcode.zzf) : new ArrayList();
                
                ArrayList addresses = new ArrayList<>();
                
                zzi[] biAddresses = biBarcode.zzg;
                if (biAddresses != null) {
                    for (int index = 0; index < biAddresses.length; index++) {
                        zzi biAddress = biAddresses[index];
                        if (biAddress == null) {
                            continue;
                        }

                        
                        int type = biAddress.zza;
                        String[] addressLines = biAddress.zzb;
                        // The address lines array is passed on as is and may be null.
                        addresses.add(new Address2(type, addressLines));
                    }
                }
                // organization and title pass through without checks and may be null.
                output = new MediaFileDao(name, organization, title, urls, phones, emails, addresses);
                break;

            case 0:

                zzvj barcode = (zzvj) source.parcelable;
                zzva contact = barcode.zzd();
                if (contact == null) {
                    break;
                }

                // The name getters are read in a different order from the zzu field order; each
                // result goes into the constructor slot of its local variable.
                zzve name2 = contact.zza();
                DownloadTaskDao name1 = null;
                if (name2 != null) {
                    String first = name2.zzb();
                    String middle = name2.zzf();
                    String last = name2.zze();
                    String formatted = name2.zza();
                    String pronunciation = name2.zzd();
                    String prefix = name2.zzc();
                    String suffix = name2.zzg();
                    name1 = new DownloadTaskDao(first, middle, last, formatted, pronunciation, prefix, suffix);
                }
                
                String organization1 = contact.zzb();
                String title1 = contact.zzc();

                
                ArrayList urls2 = new ArrayList<>();
                
                // Each non-null entry contributes a Url2 built from zzb().
                zzvf[] biUrls2 = contact.zzf();
                if (biUrls2 != null) {
                    for (int index = 0; index < biUrls2.length; index++) {
                        zzvf biUrl = biUrls2[index];
                        if (biUrl == null) {
                            continue;
                        }

                        
                        String url = biUrl.zzb();
                        biUrl.zza();
                        urls2.add(new Url2(url));
                    }
                }

                
                ArrayList phones1 = new ArrayList<>();
                
                zzvc[] biPhones2 = contact.zze();
                if (biPhones2 != null) {
                    for (int index = 0; index < biPhones2.length; index++) {
                        zzvc biPhone = biPhones2[index];
                        if (biPhone == null) {
                            continue;
                        }

                        
                        int type = biPhone.zza();
                        String number = biPhone.zzb();
                        String originalNumber = biPhone.zzd();
                        String label = biPhone.zzc();
                        // zzd() feeds originalNumber and zzc() feeds label, the reverse of the
                        // zzc/zzd order in the default branch; getPhone uses the same mapping.
                        phones1.add(new NetworkStateNotifier(type, number, originalNumber, label));
                    }
                }

                
                // zzg() is called twice, and checkNotNull throws only if the second call returns
                // null after the first did not. The result is fixed-size, as in the default
                // branch.
                List emails1 = contact.zzg() != null ? Arrays.asList((String[]) Preconditions.checkNotNull(contact.zzg())) : new ArrayList();
                
                ArrayList addresses2 = new ArrayList<>();
                
                zzux[] biAddresses2 = contact.zzd();
                if (biAddresses2 != null) {
                    for (int index = 0; index < biAddresses2.length; index++) {
                        zzux biAddress = biAddresses2[index];
                        if (biAddress == null) {
                            continue;
                        }

                        
                        int type = biAddress.zza();
                        String[] addressLines = biAddress.zzb();
                        addresses2.add(new Address2(type, addressLines));
                    }
                }
                output = new MediaFileDao(name1, organization1, title1, urls2, phones1, emails1, addresses2);
                break;
        }
        return output;
    }

    /**
     * Reads the barcode's standalone phone section (zzf), not the contact's phone list; null when
     * absent.
     */
    public final NetworkStateNotifier getPhone() {
        NetworkStateNotifier output = null;
        final RawBarcode source = (RawBarcode) raw;
        switch (source.variant) {
            default:
                final zzu r = (zzu) source.parcelable;
                if (r.zzf != null) {
                    zzn biPhone = r.zzf;
                    output = new NetworkStateNotifier(biPhone.zza, biPhone.zzb, biPhone.zzc, biPhone.zzd);
                }
                break;
            case 0:
                zzvj barcode = (zzvj) source.parcelable;
                zzvc phone = barcode.zzf();
                if (phone == null) {
                    break;
                }

                // Same argument order as the contact phones: zzd() before zzc().
                output = new NetworkStateNotifier(phone.zza(), phone.zzb(), phone.zzd(), phone.zzc());
                break;
        }
        return output;
    }

    /**
     * Wraps only the zzb string of the URL section. Returns null when the section is absent, and
     * the wrapped text itself may also be null.
     */
    public final Url2 getUrl() {
        Url2 output = null;
        final RawBarcode source = (RawBarcode) raw;
        switch (source.variant) {
            default:
                final zzu r = (zzu) source.parcelable;
                if (r.zzg != null) {
                    final String url = r.zzg.zzb;
                    output = new Url2(url);
                }
                break;
            case 0:
                zzvj barcode = (zzvj) source.parcelable;
                zzvf url1 = barcode.zzh();
                if (url1 == null) {
                    break;
                }
                final String url2 = url1.zzb();
                url1.zza();
                output = new Url2(url2);
                break;
        }
        return output;
    }

    /**
     * No null check: returns whatever string the parcel holds, possibly null.
     */
    public final String getRawValue() {
        String output = null;
        final RawBarcode source = (RawBarcode) raw;
        switch (source.variant) {
            default:
                final zzu r = (zzu) source.parcelable;
                output = r.zzb;
                break;
            case 0:
                zzvj barcode = (zzvj) source.parcelable;
                output = barcode.zzm();
                break;
        }
        return output;
    }

    /**
     * Both branches pass the literal 12 as the first Email argument, followed by the section's zza
     * and zzb values.
     */
    public final Email getEmail() {
        Email output = null;
        final RawBarcode source = (RawBarcode) raw;
        switch (source.variant) {
            default:
                final zzu r = (zzu) source.parcelable;
                if (r.zzh != null) {
                    final zzr biEmail = r.zzh;
                    output = new Email(12, biEmail.zza, biEmail.zzb);
                }
                break;
            case 0:
                zzvj barcode = (zzvj) source.parcelable;
                zzvg email = barcode.zzi();
                if (email == null) {
                    break;
                }

                output = new Email(12, email.zza(), email.zzb());
                break;
        }
        return output;
    }

    /**
     * Both branches pass zza then zzb to GeoPoint; null when the section is absent.
     */
    public final GeoPoint getGeoPoint() {
        GeoPoint output = null;
        final RawBarcode source = (RawBarcode) raw;
        switch (source.variant) {
            default:
                final zzu r = (zzu) source.parcelable;
                if (r.zzj != null) {
                    final zzs biGeoPoint = r.zzj;
                    output = new GeoPoint(biGeoPoint.zza, biGeoPoint.zzb);
                }
                break;
            case 0:
                zzvj barcode = (zzvj) source.parcelable;
                zzvh geo = barcode.zzj();
                if (geo == null) {
                    break;
                }

                output = new GeoPoint(geo.zza(), geo.zzb());
                break;
        }
        return output;
    }

    /**
     * Unlike the other getters, case 0 comes first here. Both branches overwrite the initial 0, so
     * 0 comes back only if the parcel itself holds 0.
     */
    public final int getValueFormat() {
        int output = 0;
        final RawBarcode source = (RawBarcode) raw;
        switch (source.variant) {
            case 0:
                zzvj barcode = (zzvj) source.parcelable;
                output = barcode.zzb();
                break;
            default:
                final zzu r = (zzu) source.parcelable;
                output = r.zzd;
                break;
        }
        return output;
    }

    /**
     * Both branches pass the literal 9 as the last TaggedState argument.
     */
    public final TaggedState getWifi() {
        TaggedState output = null;
        final RawBarcode source = (RawBarcode) raw;
        switch (source.variant) {
            default:
                final zzu r = (zzu) source.parcelable;
                if (r.zzi != null) {
                    zzt biWifi = r.zzi;
                    output = new TaggedState(biWifi.zza, biWifi.zzb, biWifi.zzc, 9);
                }
                break;

            case 0:
                zzvj barcode = (zzvj) source.parcelable;
                zzvi wifi = barcode.zzk();
                if (wifi == null) {
                    break;
                }

                // The getters are passed as zzc, zzb, zza, the reverse of the default branch's
                // zza, zzb, zzc field order. As the last case, this branch needs no break.
                output = new TaggedState(wifi.zzc(), wifi.zzb(), wifi.zza(), 9);
        }
        return output;
    }
}
