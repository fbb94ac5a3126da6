// Replacement for com.xujiaji HappyBubble's Auto: the placement mode this app asks for (left or right of the clicked view, whichever has room).
package com.xujiaji.happybubble;

public enum Auto {
    LEFT_AND_RIGHT
}
