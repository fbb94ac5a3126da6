/*
 * Callback that receives the position of an item to delete.
 */
package com.alvatix.xdyg.common;

/**
 * 监听接口，实现删除接口
 * 
 */
public interface DeleteListenerInterface {
	public void doDelete(int position);
}
