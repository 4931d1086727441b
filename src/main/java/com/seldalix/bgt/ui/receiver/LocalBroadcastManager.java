/*
 * Process-wide singleton that hands receiver registration to the androidx LocalBroadcastManager.
 * getInstance creates it once under a lock from the application context, and register and
 * unregister go straight through to the androidx instance.
 */
package com.seldalix.bgt.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * In-process broadcasts of the app, handed on to the androidx LocalBroadcastManager of the same
 * application, so receivers registered here get what is sent through that one.
 */
public final class LocalBroadcastManager {

    private static final Object LOCK = new Object();
    private static LocalBroadcastManager instance;

    private final androidx.localbroadcastmanager.content.LocalBroadcastManager delegate;

    private LocalBroadcastManager(Context context) {
        delegate = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
    }

    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                // The application context is kept instead of the caller's, so the singleton holds
                // no activity; later calls ignore their context argument.
                instance = new LocalBroadcastManager(context.getApplicationContext());
            }
            return instance;
        }
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        delegate.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        delegate.unregisterReceiver(receiver);
    }
}
