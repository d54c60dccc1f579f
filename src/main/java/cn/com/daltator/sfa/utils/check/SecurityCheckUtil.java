/*
 * Two checks for Xposed in the current process, both keyed on the class name in XPOSED_BRIDGE.
 * isXposedExistByThrow scans the current call stack for that class. tryShutdownXposed loads the
 * class by reflection and sets its disableHooks field. Each returns false when its lookup fails or
 * finds nothing.
 */
package cn.com.daltator.sfa.utils.check;

import java.lang.reflect.Field;

/**
 * Xposed 环境检测
 */
public class SecurityCheckUtil {

    private static final String XPOSED_BRIDGE = "de.robv.android.xposed.XposedBridge";

    /**
     * 获取单例
     *
     * @return
     */
    public static final SecurityCheckUtil getSingleInstance() {
        return SecurityCheckUtil.SingletonHolder.INSTANCE;
    }

    private SecurityCheckUtil() {
    }

    /**
     * 静态内部类持有单例
     */
    private static class SingletonHolder {
        private static final SecurityCheckUtil INSTANCE = new SecurityCheckUtil();
    }

    /**
     * 抛出异常后检查调用栈：Xposed 环境下调用栈中有 XposedBridge 的方法
     *
     * @return
     */
    public boolean isXposedExistByThrow() {
        try {
            // The exception is thrown only to capture the current thread's call stack. A frame
            // matches if its class name contains the bridge name, so nested or suffixed names also
            // count.
            throw new Exception("check xposed");
        } catch (Exception e) {
            for (StackTraceElement element : e.getStackTrace()) {
                if (element.getClassName().contains(XPOSED_BRIDGE)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 尝试关闭 Xposed：能加载到 XposedBridge 并把它的 disableHooks 置为 true，说明存在 Xposed
     *
     * @return
     */
    public boolean tryShutdownXposed() {
        try {
            // This uses the system class loader. The method returns true only if the class loads,
            // has the field, and the static write succeeds; any Throwable along the way, such as a
            // missing class or field, gives false.
            Class<?> bridge = ClassLoader.getSystemClassLoader().loadClass(XPOSED_BRIDGE);
            Field disableHooks = bridge.getDeclaredField("disableHooks");
            disableHooks.setAccessible(true);
            disableHooks.set(null, true);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
