/*
 * Top-level helper functions that keep no state of their own; each one hands its inputs to a
 * single library or SDK call and returns the result. A, B, C, s and y, and the Unit-returning u
 * and z, share one three-step pattern: a builder is given nodeId through zza, its zzb product is
 * attached to the holder, and the holder is then asked for metadata. r and x run the same steps
 * but return a new MixedHolder. The remaining functions map codes to strings, find views or
 * singletons using the context from t_2.b().g(), or fill maps and string builders.
 */
@file:JvmName("q_2")

package com.anythink.basead.exoplayer.d

import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.RelativeLayout
import com.anythink.basead.ui.SdkBannerATView
import com.anythink.basead.ui.component.emdcardimprove.RedPacketPage
import com.anythink.basead.ui.thirdparty.ThirdPartyBannerATView
import com.anythink.core.common.c.t_2
import com.anythink.expressad.foundation.h.v_2
import com.bytedance.sdk.component.adexpress.dynamic.Cb.TH
import com.bytedance.sdk.openadsdk.Zp.rHy.aT
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.mlkit_common.zzay
import com.google.android.gms.internal.mlkit_vision_barcode.zzfa as zzfc
import com.google.android.gms.internal.mlkit_vision_common.zzae
import com.google.android.gms.internal.mlkit_vision_document_scanner.zzar
import com.google.android.gms.internal.mlkit_vision_text_common.zzct
import app.core2.MixedHolder
import java.util.Arrays
import metadata.HolderMetadata

fun A(nodeId: Int, holder: MixedHolder): HolderMetadata {
    val builder = zzae().apply { zza(nodeId) }
    holder.putAnnotation(builder.zzb())
    return holder.buildMetadata()
}

fun B(nodeId: Int, holder: MixedHolder): HolderMetadata {
    val builder = zzar().apply { zza(nodeId) }
    holder.putAnnotation(builder.zzb())
    return holder.buildMetadata()
}

fun C(nodeId: Int, holder: MixedHolder): HolderMetadata {
    val builder = zzct().apply { zza(nodeId) }
    holder.putAnnotation(builder.zzb())
    return holder.buildMetadata()
}

/**
 * Maps 1 to "S256" and 2 to "PLAIN". Any other code throws NullPointerException instead of
 * returning a default, so callers must pass only 1 or 2; E is the inverse.
 */
fun D(code: Int): String {
    when (code) {
        1 -> return "S256"
        2 -> return "PLAIN"
        else -> throw NullPointerException()
    }
}

/**
 * Inverse of D: "S256" gives 1 and "PLAIN" gives 2. Null throws NullPointerException, and any
 * other string, including a different case such as "s256", throws IllegalArgumentException.
 */
fun E(name: String?): Int {
    if (name == null) {
        throw NullPointerException("Name is null")
    }
    when (name) {
        "S256" -> return 1
        "PLAIN" -> return 2
        else -> throw IllegalArgumentException("No enum constant com.facebook.login.CodeChallengeMethod.$name")
    }
}

/**
 * Has the same shape as D: 1 and 2 map to fixed strings, and any other code throws
 * NullPointerException.
 */
fun a(code: Int): String {
    when (code) {
        1 -> return "context_choose"
        2 -> return "join_tournament"
        else -> throw NullPointerException()
    }
}

/**
 * Passes dp, together with the shared context from t_2.b().g(), to v_2.b and returns that Int
 * unchanged.
 */
fun b(dp: Float): Int {
    return v_2.b(t_2.b().g(), dp)
}

/**
 * Both divisions are integer divisions, so each drops its remainder: value 7, a 2, b 1 gives 3 + 3
 * + 1 = 7, not 8. An a of 0 throws ArithmeticException.
 */
fun c(value: Int, a: Int, b: Int): Int {
    return value / a + value / a + b
}

/**
 * d, e and f resolve a resource id by name and type through l_2.a using the view's own context,
 * then search only that view's subtree. They return null when nothing matches.
 */
fun d(view: SdkBannerATView, resName: String, resType: String): View? {
    return view.findViewById(com.anythink.core.common.t.l_2.a(view.context, resName, resType))
}

fun e(page: RedPacketPage, resName: String, resType: String): View? {
    return page.findViewById(com.anythink.core.common.t.l_2.a(page.context, resName, resType))
}

fun f(view: ThirdPartyBannerATView, resName: String, resType: String): View? {
    return view.findViewById(com.anythink.core.common.t.l_2.a(view.context, resName, resType))
}

/**
 * Adds exactly one rule that takes no anchor id; rules that need an anchor cannot be set through
 * this helper.
 */
fun g(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams {
    return RelativeLayout.LayoutParams(width, height).apply { addRule(rule) }
}

/**
 * h and i each pass the shared context from t_2.b().g() to a b_2 factory and return its result.
 */
fun h(): com.anythink.core.d.b_2 {
    return com.anythink.core.d.b_2.a(t_2.b().g())
}

fun i(): com.anythink.expressad.foundation.g.d.b_2 {
    return com.anythink.expressad.foundation.g.d.b_2.a(t_2.b().g())
}

fun j(key: String): aT {
    val at = aT()
    at.rHy(key)
    return at
}

/**
 * The parcel is recycled before the wrapper is returned, so callers must not read from it
 * afterwards.
 */
fun k(parcel: Parcel): IObjectWrapper? {
    val asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
    parcel.recycle()
    return asInterface
}

/**
 * Encodes the bytes of input in the default charset, then calls h_2.a() for its effect only before
 * returning the encoded text.
 */
fun l(input: String, flags: Int): String {
    val encoded = Base64.encodeToString(input.toByteArray(), flags)
    com.anythink.expressad.atsignalcommon.windvane.h_2.a()
    return encoded
}

fun m(prefix: String, value: Int, suffix1: String, suffix2: String): String {
    return StringBuilder(prefix).append(value).append(suffix1).append(suffix2).toString()
}

/**
 * Copies the first len entries of args, padding with nulls when len is larger than the array, and
 * formats them. message plays no part in the result.
 */
fun n(args: Array<out Any?>, len: Int, format: String, message: String): String {
    return String.format(format, *Arrays.copyOf(args, len))
}

fun o(value: Int): StringBuilder {
    return StringBuilder().append(value)
}

fun p(k: String, v: String): HashMap<String, String> {
    val map = HashMap<String, String>()
    map[k] = v
    return map
}

fun q(k1: String, v1: String, k2: String, v2: String): HashMap<String, String> {
    val map = HashMap<String, String>()
    map[k1] = v1
    map[k2] = v2
    return map
}

/**
 * Runs the zzay annotate-and-build steps on holder for their effect on it, then returns a new
 * MixedHolder made from arg instead of holder.
 */
fun r(nodeId: Int, holder: MixedHolder, arg: String): MixedHolder {
    val builder = zzay().apply { zza(nodeId) }
    holder.putAnnotation(builder.zzb())
    holder.buildMetadata()
    return MixedHolder(arg)
}

fun s(nodeId: Int, holder: MixedHolder): HolderMetadata {
    val builder = zzay().apply { zza(nodeId) }
    holder.putAnnotation(builder.zzb())
    return holder.buildMetadata()
}

/**
 * Puts the four pairs in order, so a repeated key keeps the later value.
 */
fun t(v1: Int, map: HashMap<String, Int>, k1: String, v2: Int, k2: String, v3: Int, k3: String, v4: Int, k4: String) {
    map[k1] = v1
    map[k2] = v2
    map[k3] = v3
    map[k4] = v4
}

fun u(nodeId: Int, holder: MixedHolder) {
    val builder = zzay().apply { zza(nodeId) }
    holder.putAnnotation(builder.zzb())
    holder.buildMetadata()
}

/**
 * Stores the time in milliseconds from zzv.zzC() under key, replacing any earlier value.
 */
fun v(bundle: Bundle, key: String) {
    bundle.putLong(key, zzv.zzC().currentTimeMillis())
}

/**
 * TextUtils.equals treats two nulls as equal, so a null rHy() matches a null expected.
 */
fun w(tk: TH, expected: String): Boolean {
    return TextUtils.equals(tk.SL().rHy(), expected)
}

/**
 * Mirrors r, but uses the zzct builder.
 */
fun x(nodeId: Int, holder: MixedHolder, value: String): MixedHolder {
    val builder = zzct().apply { zza(nodeId) }
    holder.putAnnotation(builder.zzb())
    holder.buildMetadata()
    return MixedHolder(value)
}

fun y(nodeId: Int, holder: MixedHolder): HolderMetadata {
    val builder = zzfc().apply { zza(nodeId) }
    holder.putAnnotation(builder.zzb())
    return holder.buildMetadata()
}

fun z(nodeId: Int, holder: MixedHolder) {
    val builder = zzct().apply { zza(nodeId) }
    holder.putAnnotation(builder.zzb())
    holder.buildMetadata()
}
