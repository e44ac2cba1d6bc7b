/*
 * Blurs a bitmap for image loading with a fixed radius of 80 and a sampling of 1. b copies the
 * source into a new ARGB_8888 bitmap of the same size and asks TextBindingAdapters.blur to blur
 * it. If that throws RSRuntimeException, b runs a two-pass stack blur on the CPU instead, rows
 * then columns, with both passes sharing one ring buffer and one lookup table. The cache key
 * written by a, the type-only equals and the constant hashCode make all instances interchangeable.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import com.bumptech.glide.b_2;
import com.bumptech.glide.f_2;

import h7.i_2;
import h7.q_2;

import j7.f0_2;

import java.lang.reflect.Array;
import java.security.MessageDigest;

import k7.d_2;

import util.StringUtils;
import app.binding.TextBindingAdapters;

import z7.m_2;

public final class BlurTransformation implements q_2 {

    /**
     * Every instance equals every other because none holds state, and radius and sampling are
     * constants.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return 737593620;
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=80, sampling=1)";
    }

    @Override // h7.q_2
    public void a(MessageDigest messageDigest) {
        messageDigest.update("jp.wasabeef.glide.transformations.BlurTransformation.1801".getBytes(i_2.a));
    }

    @Override // h7.q_2
    public f0_2 b(f_2 context, f0_2 resource, int outWidth, int outHeight) {
        // A false result from the size check aborts with IllegalArgumentException before any
        // bitmap is touched.
        if (!m_2.h(outWidth, outHeight)) {
            throw new IllegalArgumentException(StringUtils.concat("Cannot apply transformation on width: ", outWidth, " or height: ", outHeight,
                    " less than or equal to zero and not Target.SIZE_ORIGINAL"));
        }
        d_2 bitmapPool = b_2.a(context).n;
        Bitmap source = (Bitmap) resource.get();
        if (outWidth == Integer.MIN_VALUE) {
            source.getWidth();
        }
        if (outHeight == Integer.MIN_VALUE) {
            source.getHeight();
        }
        Context applicationContext = context.getApplicationContext();
        int width = source.getWidth();
        int height = source.getHeight();
        // With sampling 1 the output has the source's exact dimensions, and drawing into it below
        // copies the source pixels, filtered, at scale 1.
        Bitmap blurred = bitmapPool.b(width / 1, height / 1, Bitmap.Config.ARGB_8888);
        blurred.setDensity(source.getDensity());
        Canvas canvas = new Canvas(blurred);
        float scale = 1.0F / 1;
        canvas.scale(scale, scale);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0.0F, 0.0F, paint);
        try {
            // Called with radius 80. Only an RSRuntimeException leads to the CPU path; other
            // exceptions propagate.
            TextBindingAdapters.blur(applicationContext, blurred, 80);
        } catch (RSRuntimeException e) {
            // RenderScript failed: fall back to a CPU stack blur with radius 80
            int w = blurred.getWidth();
            int h = blurred.getHeight();
            int wh = w * h;
            int[] pix = new int[wh];
            blurred.getPixels(pix, 0, w, 0, 0, w, h);
            int wm = w - 1;
            int hm = h - 1;
            int[] reds = new int[wh];
            int[] greens = new int[wh];
            int[] blues = new int[wh];
            int[] vmin = new int[Math.max(w, h)];
            // lookup table dividing a weighted sum by the total weight (81 * 81)
            int[] dv = new int[1679616];
            // The table size 1679616 is 6561 * 256, which covers every weighted sum of 8-bit
            // values, since the largest is 255 * 6561 = 1673055. For example, a sum of 656100 maps
            // to 100.
            for (int i = 0; i < 1679616; i++) {
                dv[i] = i / 6561;
            }
            int[] dims = new int[2];
            dims[1] = 3;
            int yi = 0;
            dims[0] = 161;
            // Ring buffer of 161 = 2 * 80 + 1 entries, one RGB triple for each pixel in the
            // window, reused by both passes.
            int[][] stack = (int[][]) Array.newInstance(int.class, dims);
            int yw = 0;
            // horizontal pass
            for (int y = 0; y < h; y++) {
                int rSum = 0;
                int gSum = 0;
                int bSum = 0;
                int rOutSum = 0;
                int gOutSum = 0;
                int bOutSum = 0;
                int rInSum = 0;
                int gInSum = 0;
                int bInSum = 0;
                // Seeds this row's window with pixels at offsets -80..80, clamping indices below 0
                // to the first pixel and above wm to the last. Weights form a triangle from 1 at
                // the ends to 81 at the centre, and they total 81 * 81. The left half plus the
                // centre go into the out sums and the right half into the in sums.
                for (int i = -80; i <= 80; i++) {
                    int pixel = pix[Math.min(wm, Math.max(i, 0)) + yi];
                    int[] entry = stack[i + 80];
                    entry[0] = (pixel & 0xff0000) >> 16;
                    entry[1] = (pixel & 0xff00) >> 8;
                    entry[2] = pixel & 0xff;
                    int weight = 81 - Math.abs(i);
                    int red = entry[0];
                    rSum = red * weight + rSum;
                    int green = entry[1];
                    gSum = green * weight + gSum;
                    int blue = entry[2];
                    bSum = weight * blue + bSum;
                    if (i > 0) {
                        rInSum += red;
                        gInSum += green;
                        bInSum += blue;
                    } else {
                        rOutSum += red;
                        gOutSum += green;
                        bOutSum += blue;
                    }
                }
                int stackPointer = 80;
                for (int x = 0; x < w; x++) {
                    // For a uniform row of value v the seeded sum is v * 6561, so dv returns v
                    // unchanged.
                    reds[yi] = dv[rSum];
                    greens[yi] = dv[gSum];
                    blues[yi] = dv[bSum];
                    int rNext = rSum - rOutSum;
                    int gNext = gSum - gOutSum;
                    int bNext = bSum - bOutSum;
                    // This slot holds the pixel leaving the window on the left. Its channels are
                    // dropped from the out sums, and the slot is then refilled with the pixel
                    // entering on the right.
                    int[] entry = stack[(stackPointer - 80 + 161) % 161];
                    int rOut = rOutSum - entry[0];
                    int gOut = gOutSum - entry[1];
                    int bOut = bOutSum - entry[2];
                    if (y == 0) {
                        // The entering column, x + 81 clamped to wm, is the same for every row, so
                        // it is computed only while y is 0 and cached in vmin.
                        vmin[x] = Math.min(x + 80 + 1, wm);
                    }
                    int pixel = pix[vmin[x] + yw];
                    int red = entry[0] = (pixel & 0xff0000) >> 16;
                    int green = entry[1] = (pixel & 0xff00) >> 8;
                    int blue = entry[2] = pixel & 0xff;
                    int rIn = rInSum + red;
                    int gIn = gInSum + green;
                    int bIn = bInSum + blue;
                    rSum = rNext + rIn;
                    gSum = gNext + gIn;
                    bSum = bNext + bIn;
                    stackPointer++;
                    stackPointer %= 161;
                    // After the pointer advances, the new centre entry moves from the in sums to
                    // the out sums, which keeps the window split at its centre.
                    int[] next = stack[stackPointer % 161];
                    int rLeaving = next[0];
                    rOutSum = rOut + rLeaving;
                    int gLeaving = next[1];
                    gOutSum = gOut + gLeaving;
                    int bLeaving = next[2];
                    bOutSum = bOut + bLeaving;
                    rInSum = rIn - rLeaving;
                    gInSum = gIn - gLeaving;
                    bInSum = bIn - bLeaving;
                    yi++;
                }
                yw += w;
            }
            // vertical pass
            for (int x = 0; x < w; x++) {
                // Starts 80 rows above the top, where Math.max clamps the offsets to row 0. yp
                // stops advancing once i reaches hm, so short images reuse their last row.
                int yp = -80 * w;
                int bSum = 0;
                int rSum = 0;
                int gSum = 0;
                int gOutSum = 0;
                int bOutSum = 0;
                int rInSum = 0;
                int gInSum = 0;
                int bInSum = 0;
                int rOutSum = 0;
                for (int i = -80; i <= 80; i++) {
                    int index = Math.max(0, yp) + x;
                    int[] entry = stack[i + 80];
                    entry[0] = reds[index];
                    entry[1] = greens[index];
                    entry[2] = blues[index];
                    int weight = 81 - Math.abs(i);
                    rSum = reds[index] * weight + rSum;
                    gSum = greens[index] * weight + gSum;
                    bSum = blues[index] * weight + bSum;
                    if (i > 0) {
                        rInSum += entry[0];
                        gInSum += entry[1];
                        bInSum += entry[2];
                    } else {
                        rOutSum += entry[0];
                        gOutSum += entry[1];
                        bOutSum += entry[2];
                    }
                    if (i < hm) {
                        yp += w;
                    }
                }
                int stackPointer = 80;
                int pos = x;
                for (int y = 0; y < h; y++) {
                    // Takes red, green and blue from the horizontal result but keeps each pixel's
                    // original alpha bits.
                    pix[pos] = pix[pos] & ~0xffffff | dv[rSum] << 16 | dv[gSum] << 8 | dv[bSum];
                    int rNext = rSum - rOutSum;
                    int gNext = gSum - gOutSum;
                    int bNext = bSum - bOutSum;
                    int[] entry = stack[(stackPointer - 80 + 161) % 161];
                    int rOut = rOutSum - entry[0];
                    int gOut = gOutSum - entry[1];
                    int bOut = bOutSum - entry[2];
                    if (x == 0) {
                        // Cached on the first column as a row offset (the clamped row times w) and
                        // reused for every later column.
                        vmin[y] = Math.min(y + 81, hm) * w;
                    }
                    int index = vmin[y] + x;
                    int red = entry[0] = reds[index];
                    int green = entry[1] = greens[index];
                    int blue = entry[2] = blues[index];
                    int rIn = rInSum + red;
                    int gIn = gInSum + green;
                    int bIn = bInSum + blue;
                    rSum = rNext + rIn;
                    gSum = gNext + gIn;
                    bSum = bNext + bIn;
                    stackPointer++;
                    stackPointer %= 161;
                    int[] next = stack[stackPointer];
                    int rLeaving = next[0];
                    rOutSum = rOut + rLeaving;
                    int gLeaving = next[1];
                    gOutSum = gOut + gLeaving;
                    int bLeaving = next[2];
                    bOutSum = bOut + bLeaving;
                    rInSum = rIn - rLeaving;
                    gInSum = gIn - gLeaving;
                    bInSum = bIn - bLeaving;
                    pos += w;
                }
            }
            // Both passes work on arrays, so the blur reaches the bitmap only here.
            blurred.setPixels(pix, 0, w, 0, 0, w, h);
        }
        // If the blurred bitmap equals the source, the original resource is returned. Otherwise
        // the new bitmap is passed to q7.d_2.e together with bitmapPool.
        return source.equals(blurred) ? resource : q7.d_2.e(blurred, bitmapPool);
    }
}
