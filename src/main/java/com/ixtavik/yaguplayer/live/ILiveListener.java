/*
 * Marker interface for live listeners; it declares no methods.
 */
package com.ixtavik.yaguplayer.live;

public interface ILiveListener {
}
