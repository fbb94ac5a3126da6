/*
 * Holds a set of boolean flags and a few Object-typed values behind get/set pairs that store and
 * return values unchanged. The flags read false and the Object fields read null until set, so a
 * flag that was never set and one set to false look the same to callers. The Object getters return
 * whatever was stored, so users must check the runtime type before casting.
 */
package com.alvatix.xdyg.activity.fragment.bean;

public class TipBean {

    /**
     * Typed Object here, while TKListBean keeps hospitalId as an int, so a value copied across
     * needs a conversion.
     */
    private Object hospitalId;
    private Object id;
    /**
     * The boolean flags use is-prefixed getters, so JavaBeans introspection names this property
     * indexStatistics, and the other flags likewise.
     */
    private boolean indexStatistics;
    private boolean taskGroupStatisticsMission;
    private boolean taskGroupStatisticsReview;
    private Object totalIndexStatistics;
    private boolean totalStatistics;
    private Object totalTaskStatistics;

    public Object getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(Object hospitalId) {
        this.hospitalId = hospitalId;
    }

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public boolean isIndexStatistics() {
        return indexStatistics;
    }

    public void setIndexStatistics(boolean indexStatistics) {
        this.indexStatistics = indexStatistics;
    }

    public boolean isTaskGroupStatisticsMission() {
        return taskGroupStatisticsMission;
    }

    public void setTaskGroupStatisticsMission(boolean taskGroupStatisticsMission) {
        this.taskGroupStatisticsMission = taskGroupStatisticsMission;
    }

    public boolean isTaskGroupStatisticsReview() {
        return taskGroupStatisticsReview;
    }

    public void setTaskGroupStatisticsReview(boolean taskGroupStatisticsReview) {
        this.taskGroupStatisticsReview = taskGroupStatisticsReview;
    }

    public Object getTotalIndexStatistics() {
        return totalIndexStatistics;
    }

    public void setTotalIndexStatistics(Object totalIndexStatistics) {
        this.totalIndexStatistics = totalIndexStatistics;
    }

    public boolean isTotalStatistics() {
        return totalStatistics;
    }

    public void setTotalStatistics(boolean totalStatistics) {
        this.totalStatistics = totalStatistics;
    }

    public Object getTotalTaskStatistics() {
        return totalTaskStatistics;
    }

    public void setTotalTaskStatistics(Object totalTaskStatistics) {
        this.totalTaskStatistics = totalTaskStatistics;
    }
}
