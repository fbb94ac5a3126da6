package com.alvatix.xdyg.conifg;

/**
 * Description: debug config
 */
public class Config {
    /**
     * 是否开启debug模式
     */
    public static boolean DEBUG = true;

    public static int PAGE_SIZE = 20;

}
