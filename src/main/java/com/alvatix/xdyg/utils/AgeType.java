/*
 * Maps the three kindergarten class levels to display names and indices 1 to 3, with static
 * helpers that look a name up by index, test whether an index exists, and build an index-to-name
 * map.
 */
package com.alvatix.xdyg.utils;

import java.util.HashMap;
import java.util.Map;

public enum AgeType {
	Small("小班(3~4岁)",1),
	Middle("中班(4~5岁)",2),
	Big("大班(5~6岁)",3),
	;

	private String name;
	private int index;

	AgeType(String name, int index) {
		this.name = name;
		this.index = index;
	}

	/**
	 * Linear scan over the values; an index with no match, e.g. 4, returns null.
	 */
	public static String getName(int index) {
		for (AgeType c : AgeType.values()) {
			if (c.getIndex() == index) {
				return c.name;
			}
		}
		return null;
	}

	public String getName() {
		return name;
	}

	/**
	 * The setters change the shared enum constant for the whole process, so getName(int) and
	 * getMap then report the new value.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * 判断index是否有对应
	 */
	public static Boolean VerifyIndex(Integer index) {
		boolean A = false;

		for (AgeType c : AgeType.values()) {
			// The Integer argument is unboxed for ==, so passing null throws NullPointerException
			// instead of returning false.
			if (c.getIndex() == index) {
				return true;
			}
		}

		return A;
	}
	/*
	 * 返回index到名称的hashmap集合
	 */
	public static Map<Integer, String> getMap() {
		Map<Integer, String> operateType = new HashMap<Integer, String>(); // 定义Map
		for(AgeType rate:AgeType.values())
			operateType.put(rate.getIndex(),rate.getName());
		return operateType;
	}
	
}
