// Stand-in for the Getui push SDK's com.igexin.sdk.message.GTNotificationMessage (the SDK is not served here).
package com.igexin.sdk.message;

/** A notification message shown by the push SDK. */
public class GTNotificationMessage {
}
