/*
 * Creates a new IPlayerManager on each call by loading an engine adapter class by name through
 * reflection, so either engine can be left out of the build. ENGINE or ENGINE_V2 loads only that
 * adapter, with no fallback. When no engine is set, it tries ENGINE and then ENGINE_V2. It logs
 * and returns null when the needed class is absent, and returns null when the class cannot be
 * instantiated.
 */
package com.ixtavik.yaguplayer.video;

import android.util.Log;

public class MuduPlayerFactory {
    /**
     * Overwritten on every getPlayManager call with the class just resolved.
     */
    private static Class<?> sPlayerManager;
    private static MuduEngineType engineType;

    public static void setPlayEngine(MuduEngineType type) {
        engineType = type;
    }

    public static IPlayerManager getPlayManager(){
        if (engineType == MuduEngineType.ENGINE) {
            sPlayerManager = getEnginePlayerAdapter();
        } else if (engineType == MuduEngineType.ENGINE_V2) {
            sPlayerManager = getEngineV2PlayerAdapter();
        } else {
            sPlayerManager = getEnginePlayerAdapter();
            if (sPlayerManager == null) {
                sPlayerManager = getEngineV2PlayerAdapter();
            }
        }

        if (sPlayerManager == null) {
            Log.e(MuduPlayerFactory.class.getSimpleName(), "请导入播放器内核引擎！！！");
            return null;
        }
        try {
            // Needs an accessible no-argument constructor; instantiation and access failures are
            // printed and yield null.
            return (IPlayerManager) sPlayerManager.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Class<?> getEnginePlayerAdapter() {
        // A missing class maps to null so an absent engine reads as "not installed" instead of
        // throwing.
        try {
            return Class.forName("com.ixtavik.yaguplayer.MuduEnginePlayerAdapter");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Class<?> getEngineV2PlayerAdapter() {
        try {
            return Class.forName("com.ixtavik.yaguplayer.MuduEngineV2PlayerAdapter");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
