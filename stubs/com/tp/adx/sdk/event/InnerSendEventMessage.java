/* Stand-in for a TradPlus SDK internal (com.tradplusad:tradplus, not served): the SDK's event report for one ad; the stand-in keeps the events in order instead of sending them. */
package com.tp.adx.sdk.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InnerSendEventMessage {
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public List<String> getEvents() {
        return new ArrayList<>(events);
    }

    private void record(String event) {
        events.add(event);
    }

    public void sendShowEndAd(int code) {
        record("show_end:" + code);
    }

    public void sendThirdClickStart(String id, int code) {
        record("third_click_start:" + id + ":" + code);
    }

    public void sendThirdShowStart(String id, int code) {
        record("third_show_start:" + id + ":" + code);
    }

    public void sendClickAdStart() {
        record("click_start");
    }

    public void sendClickAdEnd(int code) {
        record("click_end:" + code);
    }

    public void sendCloseAd(float x, float y) {
        record("close:" + x + "," + y);
    }

    public void sendUnClickable(float x, float y, String area, String action) {
        record("unclickable:" + area + ":" + action);
    }
}
