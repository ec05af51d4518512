/* Stand-in for the Huawei account sign-in, which no registry here serves: a plain placeholder that
 * signs the player in on this device and reports on the main thread. */
package com.elvilia.huaweiaccount;

public interface HuaWeiLoginListener {
    void success();

    void failed();
}
