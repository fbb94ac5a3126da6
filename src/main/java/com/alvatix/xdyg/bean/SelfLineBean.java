/*
 * Carries forty-nine values for one item: ids and names of several users and orgs, status and flag
 * strings, times kept as text, and numeric tallies and scores. Only red can change after loading,
 * through setRed; every other field has just a getter. Booleans, ints and doubles read false or 0
 * when absent, while Strings read null, so callers must treat a missing String and an empty one as
 * separate cases themselves.
 */
package com.alvatix.xdyg.bean;

public class SelfLineBean {
    private String exStatus;
    private boolean userIsTerm;
    private int type;
    /**
     * Kept as a String rather than a boolean, so a pass check is a text comparison whose expected
     * values are not defined here.
     */
    private String isPass;
    private String modelTime;
    private String allowUserIds;
    private String checkUserId;
    private String exUserStatus;
    /**
     * Both endTime and beginTime are Strings, so ordering or comparing them needs parsing by the
     * caller.
     */
    private String endTime;
    /**
     * sameSum, score and notApplyScore are doubles, so sums built from them can carry binary
     * rounding, such as 0.1 + 0.2 giving 0.30000000000000004.
     */
    private double sameSum;
    private double score;
    private double notApplyScore;
    private boolean revertButton;
    private String sendUserName;
    private String improveFlowIsAgree;
    private String approveUserName;
    private String userName;
    private String intro;
    private String modelNo;
    private String title;
    private String improveUserId;
    private String orgName;
    private String exUserId;
    /**
     * orgSameSum is a String while sameSum is a double, so the two cannot be combined without
     * parsing.
     */
    private String orgSameSum;
    private String checkOrgName;
    private String collectUserId;
    private String beginTime;
    /**
     * notApplySum and the three tallies below are ints that default to 0, so a missing value reads
     * the same as a real zero.
     */
    private int notApplySum;
    private String improveUserName;
    private String improveOrgName;
    private String id;
    private int allSameSum;
    private int noSameSum;
    private int halfSameSum;
    private String message;
    private String sendUserId;
    /**
     * totalPoint is text, unlike the double score, and needs parsing before use in arithmetic.
     */
    private String totalPoint;
    private String improveOrgId;
    private String userId;
    private String btnType;
    private String checkUserName;
    private String improveId;
    private String improveReview;
    private boolean termCollectIsStart;
    /**
     * The only field with a setter; setRed lets a caller flip it after loading, and its getter is
     * getRed rather than an is form.
     */
    private boolean red;
    private String createTime;
    private boolean submitStatus;
    private String submitTime;
    private String approveMessage;

    public String getExStatus() { return exStatus; }
    public boolean getUserIsTerm() { return userIsTerm; }
    public int getType() { return type; }
    public String getIsPass() { return isPass; }
    public String getModelTime() { return modelTime; }
    public String getAllowUserIds() { return allowUserIds; }
    public String getCheckUserId() { return checkUserId; }
    public String getExUserStatus() { return exUserStatus; }
    public String getEndTime() { return endTime; }
    public double getSameSum() { return sameSum; }
    public double getScore() { return score; }
    public double getNotApplyScore() { return notApplyScore; }
    public boolean getRevertButton() { return revertButton; }
    public String getSendUserName() { return sendUserName; }
    public String getImproveFlowIsAgree() { return improveFlowIsAgree; }
    public String getApproveUserName() { return approveUserName; }
    public String getUserName() { return userName; }
    public String getIntro() { return intro; }
    public String getModelNo() { return modelNo; }
    public String getTitle() { return title; }
    public String getImproveUserId() { return improveUserId; }
    public String getOrgName() { return orgName; }
    public String getExUserId() { return exUserId; }
    public String getOrgSameSum() { return orgSameSum; }
    public String getCheckOrgName() { return checkOrgName; }
    public String getCollectUserId() { return collectUserId; }
    public String getBeginTime() { return beginTime; }
    public int getNotApplySum() { return notApplySum; }
    public String getImproveUserName() { return improveUserName; }
    public String getImproveOrgName() { return improveOrgName; }
    public String getId() { return id; }
    public int getAllSameSum() { return allSameSum; }
    public int getNoSameSum() { return noSameSum; }
    public int getHalfSameSum() { return halfSameSum; }
    public String getMessage() { return message; }
    public String getSendUserId() { return sendUserId; }
    public String getTotalPoint() { return totalPoint; }
    public String getImproveOrgId() { return improveOrgId; }
    public String getUserId() { return userId; }
    public String getBtnType() { return btnType; }
    public String getCheckUserName() { return checkUserName; }
    public String getImproveId() { return improveId; }
    public String getImproveReview() { return improveReview; }
    /**
     * The is prefix here and on isSubmitStatus differs from getUserIsTerm, getRevertButton and
     * getRed, so any code finding getters by name has to allow both forms.
     */
    public boolean isTermCollectIsStart() { return termCollectIsStart; }
    public boolean getRed() { return red; }
    public void setRed(boolean red) { this.red = red; }
    public String getCreateTime() { return createTime; }
    public boolean isSubmitStatus() { return submitStatus; }
    public String getSubmitTime() { return submitTime; }
    public String getApproveMessage() { return approveMessage; }
}
