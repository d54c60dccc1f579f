// Stand-in for the Sophix hotfix SDK's com.taobao.sophix.SophixEntry (the SDK is not served here).
package com.taobao.sophix;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Put on a nested class of a {@link SophixApplication} subclass; {@link #value()} names the real
 * application that the stub application hands the process over to.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface SophixEntry {
    Class<?> value();
}
