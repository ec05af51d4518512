/* Stand-in for AndPermission's Action (see AndPermission in this folder). */
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
