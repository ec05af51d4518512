/* Stand-in for AndPermission's RequestExecutor (see AndPermission in this folder). */
package com.yanzhenjie.permission;

public interface RequestExecutor {
    /** Goes on with the request: reads the grants again and reports granted or denied. */
    void execute();

    /** Drops the request: reports the missing permissions as denied. */
    void cancel();
}
