/*
 * Static helpers that turn a bid's click, win, impression, progress and error URLs into background
 * tracking tasks on InnerTaskManager. URLs are gathered into sets so duplicates go out once. Click
 * and impression requests share a TrackingCounter sized to the number of URLs, after an
 * InnerSendEventMessage start event. replaceMacros fills the placeholders, either up front for
 * clicks or, for errors and progress, when each queued task runs.
 */
package app.ads4;

import android.text.TextUtils;

import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.common.InnerTaskManager;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.adx.sdk.util.InnerLog;
import com.tp.adx.sdk.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;

import tracking.TrackingCounter;

public abstract class TrackingUtils {
    public static String replaceMacros(String input, String errorCode, String assetUri) {
        // Null or empty input yields an empty string, which trackClick then removes. Example:
        // e?c=[ERRORCODE]&u=[ASSETURI] with error code 405 and asset v.mp4 gives e?c=405&u=v.mp4;
        // an empty error code gives c=0.
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        // [CONTENTPLAYHEAD] gets the current time of day, not a media position, and [CACHEBUSTING]
        // gets a fresh getRandomPwd(8) value on every call.
        return input.replace("[ERRORCODE]", TextUtils.isEmpty(errorCode) ? "0" : errorCode).replace("[CONTENTPLAYHEAD]", new SimpleDateFormat("HH:mm:ss.SSS").format(Calendar.getInstance().getTime())).replace("[CACHEBUSTING]", Utils.getRandomPwd(8)).replace("[ASSETURI]", assetUri);
    }

    public static void trackClick(TPPayloadInfo.SeatBid.Bid bid, InnerSendEventMessage innerSendEventMessage, String assetUri) {
        // Without a bid or a message nothing is sent, not even the start event.
        if (bid == null || innerSendEventMessage == null) {
            return;
        }
        HashSet hashSet = new HashSet();
        if (bid.getExt() != null && bid.getExt().getClkurl() != null) {
            Iterator it = bid.getExt().getClkurl().iterator();
            while (it.hasNext()) {
                hashSet.add(replaceMacros((String)it.next(), "", assetUri));
            }
        }
        // Removes the empty results of blank or null click entries, so the counter total equals
        // the number of requests queued below.
        hashSet.remove("");
        InnerLog.v("InnerTrackNotification", "click list:" + hashSet.toString());
        // The start event goes out even when no click URLs remain, in which case the counter
        // expects zero.
        innerSendEventMessage.sendThirdClickStart("6245", -1);
        TrackingCounter counter = new TrackingCounter(hashSet.size(), innerSendEventMessage, new ClickCallback());
        Iterator it2 = hashSet.iterator();
        while (it2.hasNext()) {
            String s = (String)it2.next();
            if (!TextUtils.isEmpty(s)) {
                InnerTaskManager.getInstance().runNormalTask(new TrackingRequest(s, counter));
            }
        }
    }

    public static void trackWin(TPPayloadInfo.SeatBid.Bid bid, String assetUri) {
        if (bid == null) {
            return;
        }
        HashSet hashSet = new HashSet();
        // Win URLs are queued as given, without macro replacement here and without a counter; the
        // loop skips blank entries.
        if (!TextUtils.isEmpty(bid.getNurl())) {
            hashSet.add(bid.getNurl());
        }
        if (bid.getExt() != null && bid.getExt().getNurl() != null) {
            hashSet.addAll(bid.getExt().getNurl());
        }
        InnerLog.v("InnerTrackNotification", "win list:" + hashSet.toString());
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            String s = (String)it.next();
            if (!TextUtils.isEmpty(s)) {
                InnerTaskManager.getInstance().runNormalTask(new NewsDetailFragment(s, assetUri));
            }
        }
    }

    public static void trackProgress(String s, String assetUri) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        InnerLog.v("InnerTrackNotification", "progress list:" + s);
        InnerTaskManager.getInstance().runNormalTask(new ProgressTrackingRequest(s, assetUri));
    }

    public static void trackErrors(HashSet hashSet, String errorCode, String assetUri) {
        // An empty set sends and logs nothing.
        if (hashSet.size() <= 0) {
            return;
        }
        InnerLog.v("InnerTrackNotification", "error list:" + hashSet.toString());
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            InnerTaskManager.getInstance().runNormalTask(new ErrorTrackingRequest((String)it.next(), errorCode, assetUri));
        }
    }

    public static void trackImpression(TPPayloadInfo.SeatBid.Bid bid, InnerSendEventMessage innerSendEventMessage, String assetUri) {
        if (bid != null && innerSendEventMessage != null) {
            HashSet hashSet = new HashSet();
            if (!TextUtils.isEmpty(bid.getBurl())) {
                hashSet.add(bid.getBurl());
            }
            if (bid.getExt() != null && bid.getExt().getBurl() != null) {
                hashSet.addAll(bid.getExt().getBurl());
            }
            if (bid.getExt() != null && bid.getExt().getImpurl() != null) {
                hashSet.addAll(bid.getExt().getImpurl());
            }
            // Blank and null URLs are dropped before counting. Unlike trackClick, an empty result
            // returns before the start event is sent.
            hashSet.remove("");
            hashSet.remove(null);
            if (hashSet.size() == 0) {
                return;
            }
            InnerLog.v("InnerTrackNotification", "imp list:" + hashSet.toString());
            innerSendEventMessage.sendThirdShowStart("6145", -1);
            TrackingCounter counter = new TrackingCounter(hashSet.size(), innerSendEventMessage, new AdResponse());
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                String s = (String)it.next();
                if (!TextUtils.isEmpty(s)) {
                    InnerTaskManager.getInstance().runNormalTask(new BookmarkSyncCoroutine(s, assetUri, counter));
                }
            }
        }
    }
}
