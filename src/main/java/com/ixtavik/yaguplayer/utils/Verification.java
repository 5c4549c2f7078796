/*
 * Lazily creates one shared instance and requests NTP time the first time it is created. Every
 * getInstance call also schedules valid() 2 s later. Only the first listener set is kept, and it
 * is held weakly.
 */
package com.ixtavik.yaguplayer.utils;

import android.os.Handler;

import com.ixtavik.yaguplayer.utils.ntp.NtpUtils;

import java.lang.ref.WeakReference;

public class Verification {

    public static final boolean CHECK = false;

    private static Verification varification = null;

    private WeakReference<VerificationListener> verificationListener = null;

    private Verification() { }

    public static synchronized Verification getInstance() {
        if (varification == null) {
            varification = new Verification();
            NtpUtils.getNtpTime();
        }
        
        // new Handler() binds to the calling thread's looper, so getInstance must run on a thread
        // with a prepared looper; each call posts another delayed valid().
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                varification.valid();
            }
        }, 2000);
        
        return varification;
    }

    public void setVerificationListener(VerificationListener verificationListener) {
        // Later listeners are ignored once one is set, and the weak reference lets the listener be
        // collected unless the caller keeps it alive.
        if(this.verificationListener == null)
            this.verificationListener = new WeakReference<>(verificationListener);
    }

    public void valid() {
    }

    public interface VerificationListener {
        void onValid(boolean validSuccess);
    }
}
