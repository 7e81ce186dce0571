package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's download progress (com.lzy.okgo, not served by any registry): the part of
 * the body written so far, from 0 to 1.
 */
public class Progress {

    public float fraction;

    /**
     * Shown in the download notification ("正在下载 %s").
     */
    @Override
    public String toString() {
        return (int) (fraction * 100) + "%";
    }
}
