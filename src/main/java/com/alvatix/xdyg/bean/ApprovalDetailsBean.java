/*
 * Groups one ApprovalBean with the users around it: a list of approvers, a single operator and a
 * list of copied users. Nothing initializes the lists, so they read null until assigned.
 */
package com.alvatix.xdyg.bean;

import java.util.List;

public class ApprovalDetailsBean {
    private ApprovalBean approval;
    private List<HospitalUserBean> approverList;
    private HospitalUserBean operator;
    private List<HospitalUserBean> copyToList;

    public ApprovalBean getApproval() { return approval; }
    public List<HospitalUserBean> getApproverList() { return approverList; }
    public HospitalUserBean getOperator() { return operator; }
    public List<HospitalUserBean> getCopyToList() { return copyToList; }
}
