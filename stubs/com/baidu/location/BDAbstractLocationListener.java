// Stand-in for the Baidu location SDK's com.baidu.location.BDAbstractLocationListener (the SDK is not served here).
package com.baidu.location;

/** Receives each result of a {@link LocationClient} it is registered with, on the main thread. */
public abstract class BDAbstractLocationListener {

    public BDAbstractLocationListener() {
    }

    public abstract void onReceiveLocation(BDLocation location);
}
