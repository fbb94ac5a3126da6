/*
 * Describes one node record with ids, a parent id, a level, a path and code strings, plus scores
 * and counters, all behind get/set pairs that store and return values unchanged. Many fields are
 * typed Object, so a getter yields whatever was last set, or null, and callers must check the
 * runtime type before using it as a number, string or list. The int, long and boolean fields
 * default to 0 or false instead, so an unset id and a real id of 0 cannot be told apart. No method
 * checks parentId, level, path and children against each other.
 */
package com.alvatix.xdyg.activity.fragment.bean;

public class TKListBean {

    /**
     * Declared Object here, while the same-named score in Method7Bean is an int, so values cannot
     * move between the two beans without a cast or conversion.
     */
    private Object aConversionScore;
    private Object admittanceTarget;
    private Object allAdmittanceTarget;
    private Object bConversionScore;
    private Object cConversionScore;
    /**
     * Held as Object rather than a typed collection, so a caller that wants to iterate it must
     * test and cast it first; null means nothing was set.
     */
    private Object children;
    private Object childrenNum;
    /**
     * The only primitive score field: it reads 0 when unset, whereas the four lettered scores read
     * null.
     */
    private int conversionScore;
    /**
     * A long, so values beyond 2147483647 are kept without the overflow an int would have.
     */
    private long createTime;
    private Object dConversionScore;
    private int hospitalId;
    private int id;
    private int level;
    /**
     * JavaBeans introspection names the property behind getMId and setMId as MId, because its
     * first two letters are uppercase, not as the field name mId.
     */
    private Object mId;
    private String name;
    private Object orderNum;
    private Object otherCode;
    private Object parentCode;
    private int parentId;
    private String path;
    private int reviewMethod;
    private boolean spread;
    private int status;
    private String taskTreeCode;
    private String taskTreeRootCode;
    private int taskTreeRootId;

    public Object getAConversionScore() {
        return aConversionScore;
    }

    public void setAConversionScore(Object aConversionScore) {
        this.aConversionScore = aConversionScore;
    }

    public Object getAdmittanceTarget() {
        return admittanceTarget;
    }

    public void setAdmittanceTarget(Object admittanceTarget) {
        this.admittanceTarget = admittanceTarget;
    }

    public Object getAllAdmittanceTarget() {
        return allAdmittanceTarget;
    }

    public void setAllAdmittanceTarget(Object allAdmittanceTarget) {
        this.allAdmittanceTarget = allAdmittanceTarget;
    }

    public Object getBConversionScore() {
        return bConversionScore;
    }

    public void setBConversionScore(Object bConversionScore) {
        this.bConversionScore = bConversionScore;
    }

    public Object getCConversionScore() {
        return cConversionScore;
    }

    public void setCConversionScore(Object cConversionScore) {
        this.cConversionScore = cConversionScore;
    }

    public Object getChildren() {
        return children;
    }

    public void setChildren(Object children) {
        this.children = children;
    }

    public Object getChildrenNum() {
        return childrenNum;
    }

    public void setChildrenNum(Object childrenNum) {
        this.childrenNum = childrenNum;
    }

    public int getConversionScore() {
        return conversionScore;
    }

    public void setConversionScore(int conversionScore) {
        this.conversionScore = conversionScore;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Object getDConversionScore() {
        return dConversionScore;
    }

    public void setDConversionScore(Object dConversionScore) {
        this.dConversionScore = dConversionScore;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Object getMId() {
        return mId;
    }

    public void setMId(Object mId) {
        this.mId = mId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Object orderNum) {
        this.orderNum = orderNum;
    }

    public Object getOtherCode() {
        return otherCode;
    }

    public void setOtherCode(Object otherCode) {
        this.otherCode = otherCode;
    }

    public Object getParentCode() {
        return parentCode;
    }

    public void setParentCode(Object parentCode) {
        this.parentCode = parentCode;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getReviewMethod() {
        return reviewMethod;
    }

    public void setReviewMethod(int reviewMethod) {
        this.reviewMethod = reviewMethod;
    }

    /**
     * This boolean getter uses the is prefix, so JavaBeans introspection exposes it as the
     * property spread.
     */
    public boolean isSpread() {
        return spread;
    }

    public void setSpread(boolean spread) {
        this.spread = spread;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTaskTreeCode() {
        return taskTreeCode;
    }

    public void setTaskTreeCode(String taskTreeCode) {
        this.taskTreeCode = taskTreeCode;
    }

    public String getTaskTreeRootCode() {
        return taskTreeRootCode;
    }

    public void setTaskTreeRootCode(String taskTreeRootCode) {
        this.taskTreeRootCode = taskTreeRootCode;
    }

    public int getTaskTreeRootId() {
        return taskTreeRootId;
    }

    public void setTaskTreeRootId(int taskTreeRootId) {
        this.taskTreeRootId = taskTreeRootId;
    }
}
