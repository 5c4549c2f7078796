/*
 * Selects which adapter MuduPlayerFactory loads; when unset, the factory tries ENGINE first, then
 * ENGINE_V2.
 */
package com.ixtavik.yaguplayer.video;

public enum MuduEngineType {
    ENGINE, // default
    ENGINE_V2
}
