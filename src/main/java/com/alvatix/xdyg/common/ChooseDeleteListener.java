/*
 * Reports a checkbox toggle with its position, index and checked state.
 */
package com.alvatix.xdyg.common;

/**\监听接口，实现点击多选按钮
 *
 */
public interface ChooseDeleteListener {
    void chooseDeleteItem(int position, int index,boolean isChecked);
}
