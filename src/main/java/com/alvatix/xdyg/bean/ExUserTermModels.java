/*
 * Holds a userName, a choose flag that callers may set, and a CheckBasicModels list.
 * CheckBasicModelsAllPeople holds lists of these.
 */
package com.alvatix.xdyg.bean;

import java.util.List;

public class ExUserTermModels {
    private List<CheckBasicModels> checkBasicModels;
    private boolean choose;
    private String userName;

    public List<CheckBasicModels> getCheckBasicModels() { return checkBasicModels; }
    public boolean isChoose() { return choose; }
    public void setChoose(boolean choose) { this.choose = choose; }
    public String getUserName() { return userName; }
}
