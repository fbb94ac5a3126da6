/*
 * Groups a learning item's title, intro and creator name with its document list and two name
 * lists, one for completed and one for unfinished. All lists are null until set. Setters store the
 * given reference without copying, so later changes to a list that was passed in or returned show
 * up in this bean.
 */
package com.alvatix.xdyg.bean;

import java.util.List;

public class LearnDataBean {
    List<DocBean> docModelList;
    String title;
    String intro;
    String createName;

    /**
     * The field name starts with a capital letter, but its accessor pair is still getCompleteNames
     * and setCompleteNames.
     */
    List<LearnNameBean> CompleteNames;
    List<LearnNameBean> unfinishedNames;

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public List<DocBean> getDocModelList() {
        return docModelList;
    }

    public void setDocModelList(List<DocBean> docModelList) {
        this.docModelList = docModelList;
    }

    public List<LearnNameBean> getUnfinishedNames() {
        return unfinishedNames;
    }

    public void setUnfinishedNames(List<LearnNameBean> unfinishedNames) {
        this.unfinishedNames = unfinishedNames;
    }

    public List<LearnNameBean> getCompleteNames() {
        return CompleteNames;
    }

    public void setCompleteNames(List<LearnNameBean> completeNames) {
        CompleteNames = completeNames;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

}
