/*
 * Extends CheckBasicModels with a list of ExUserTermModels, each holding its own CheckBasicModels
 * list, so the data nests two levels deep. ischoose starts false and is the only field that can be
 * set.
 */
package com.alvatix.xdyg.bean;

import java.util.List;

public class CheckBasicModelsAllPeople extends CheckBasicModels {
    private List<ExUserTermModels> exUserTermModels;
    private boolean ischoose;

    public List<ExUserTermModels> getExUserTermModels() { return exUserTermModels; }
    public boolean getIschoose() { return ischoose; }
    public void setIschoose(boolean ischoose) { this.ischoose = ischoose; }
}
