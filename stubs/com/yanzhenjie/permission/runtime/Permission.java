/* Stand-in for AndPermission's runtime.Permission (see AndPermission one folder up). */
package com.yanzhenjie.permission.runtime;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Permission {
    public static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /** Names each permission's group for a person, once per group. */
    public static List<String> transformText(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            // This stub uses fixed names and ignores context, unlike AndPermission, which reads
            // localized string resources; other permissions pass through unchanged.
            String name = READ_PHONE_STATE.equals(permission) ? "电话"
                    : WRITE_EXTERNAL_STORAGE.equals(permission) ? "存储" : permission;
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }
}
