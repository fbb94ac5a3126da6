/*
 * Holds one basic entry by String id, type and name. Only basicValue has a setter, so it is the
 * one field callers can change. It is the base of CheckBasicModelsAllPeople.
 */
package com.alvatix.xdyg.bean;

public class CheckBasicModels {
    private String basicValue;
    private String basicType;
    private String id;
    private String basicName;

    public String getBasicValue() { return basicValue; }
    public void setBasicValue(String basicValue) { this.basicValue = basicValue; }
    public String getBasicType() { return basicType; }
    public String getId() { return id; }
    public String getBasicName() { return basicName; }
}
