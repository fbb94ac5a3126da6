/*
 * Wraps a list of EventListBean entries, each holding an int event type and a beforeTime string.
 */
package com.alvatix.xdyg.bean;

import java.util.List;

public class RemindBean {
    private List<EventListBean> eventList;

    public List<EventListBean> getEventList() { return eventList; }

    /**
     * Static nested class, so entries exist without an outer RemindBean instance.
     */
    public static class EventListBean {
        private int eventType;
        private String beforeTime;

        public int getEventType() { return eventType; }
        public String getBeforeTime() { return beforeTime; }
    }
}
