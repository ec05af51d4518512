/*
 * Two reflective helpers that turn every failure into a logged error and a null return, so callers
 * must check the result for null.
 */
package qyg.project.ttfx;

import android.util.Log;

/**
 * Reads constants and calls methods by name, so that a flag or method missing on an older
 * platform gives null instead of failing to load.
 */
public class Cocos2dxReflectionHelper {
    private static final String TAG = "ReflectionHelper";

    public static Object getConstantValue(Class<?> aClass, String constantName) {
        try {
            // getDeclaredField sees only fields declared on aClass itself, not inherited ones, and
            // get(null) works only for a static field.
            return aClass.getDeclaredField(constantName).get(null);
        } catch (Exception e) {
            Log.e(TAG, "can not find " + constantName + " in " + aClass.getName());
        }
        return null;
    }

    public static Object invokeInstanceMethod(Object instance, String methodName, Class<?>[] parameterTypes, Object[] parameters) {
        try {
            // getMethod finds public methods, inherited ones included, and parameterTypes must
            // match exactly; a void method or a null return also gives null.
            return instance.getClass().getMethod(methodName, parameterTypes).invoke(instance, parameters);
        } catch (Exception e) {
            Log.e(TAG, "call " + methodName + " failed", e);
        }
        return null;
    }
}
