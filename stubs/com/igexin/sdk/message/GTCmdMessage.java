// Stand-in for the Getui push SDK's com.igexin.sdk.message.GTCmdMessage (the SDK is not served here).
package com.igexin.sdk.message;

/** The result of a command sent to the push SDK. */
public class GTCmdMessage {
}
