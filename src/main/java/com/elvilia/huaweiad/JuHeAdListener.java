/*
 * Three callbacks; an empty slot id reaches showFailed at once.
 */
package com.elvilia.huaweiad;

/**
 * What the game hears back from a JuHeAdSdk show call.
 */
public interface JuHeAdListener {
    void showSuccess();

    void showFailed();

    void close();
}
