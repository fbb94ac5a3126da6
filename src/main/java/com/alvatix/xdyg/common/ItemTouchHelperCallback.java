package com.alvatix.xdyg.common;

public interface ItemTouchHelperCallback {

    /**
     * 当 Item 被拖动时被回调
     *
     * @param fromPosition 拖动前位置
     * @param toPosition   拖动后位置
     */
    void onMove(int fromPosition, int toPosition);

    /**
     * 当 Item 被删除时被回调
     *
     * @param fromPosition 被删除位置
     */
    void onItemDelete(int fromPosition);

}
