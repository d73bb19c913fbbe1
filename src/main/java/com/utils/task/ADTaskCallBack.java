/*
 * The work an ADTask runs on the main thread after its delay.
 */
package com.utils.task;

public interface ADTaskCallBack {
    void execute();
}
