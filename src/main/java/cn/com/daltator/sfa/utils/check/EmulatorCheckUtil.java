/*
 * Decides whether the app is running in an emulator by reading four system properties through
 * CommandUtil and comparing them with known emulator values. The checks run in a fixed order and
 * the first match becomes the reported reason. The listener is called only when there is a match,
 * with code "5", and the return value says whether there was one.
 */
package cn.com.daltator.sfa.utils.check;

import android.content.Context;
import android.text.TextUtils;

/**
 * 模拟器检测：读取系统属性，与常见模拟器的属性值比对
 */
public class EmulatorCheckUtil {

    /**
     * 获取单例
     *
     * @return
     */
    public static final EmulatorCheckUtil getSingleInstance() {
        // The holder class is initialised on the first call, and the JVM's class initialisation
        // makes that single construction thread-safe.
        return EmulatorCheckUtil.SingletonHolder.INSTANCE;
    }

    private EmulatorCheckUtil() {
    }

    /**
     * 静态内部类持有单例
     */
    private static class SingletonHolder {
        private static final EmulatorCheckUtil INSTANCE = new EmulatorCheckUtil();
    }

    /**
     * 读取系统属性判断是否为模拟器
     *
     * @param context
     * @param resultListener 检测到时回调，可为null
     * @return
     */
    public boolean readSysProperty(Context context, CheckUtils.OnCheckResult resultListener) {
        CommandUtil commandUtil = CommandUtil.getSingleInstance();
        String result = null;
        //qemu内核
        if ("1".equals(commandUtil.getProperty("ro.kernel.qemu"))) {
            result = "ro.kernel.qemu=1";
        }
        //硬件名称
        String hardware = commandUtil.getProperty("ro.hardware");
        // The result == null guard keeps the first match. If ro.kernel.qemu is 1 and the hardware
        // is goldfish, the reason stays "ro.kernel.qemu=1"; every property is still read.
        if (result == null && containsAny(hardware, "goldfish", "ranchu", "vbox86", "nox", "ttvm")) {
            result = "ro.hardware=" + hardware;
        }
        //机型
        String model = commandUtil.getProperty("ro.product.model");
        if (result == null && containsAny(model, "sdk", "emulator")) {
            result = "ro.product.model=" + model;
        }
        //厂商
        String manufacturer = commandUtil.getProperty("ro.product.manufacturer");
        if (result == null && containsAny(manufacturer, "genymotion")) {
            result = "ro.product.manufacturer=" + manufacturer;
        }
        if (result != null && null != resultListener) {
            resultListener.onResult(true, "5", result);
        }
        return result != null;
    }

    /**
     * 忽略大小写包含任一关键字
     */
    private boolean containsAny(String value, String... keys) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        // Only the value is lowercased, so the keys must be given in lowercase. For example, a
        // hardware value of "Ranchu64" matches "ranchu".
        String lower = value.toLowerCase();
        for (String key : keys) {
            if (lower.contains(key)) {
                return true;
            }
        }
        return false;
    }
}
