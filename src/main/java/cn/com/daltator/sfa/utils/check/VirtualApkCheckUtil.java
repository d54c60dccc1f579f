/*
 * Detects running inside a container app by two independent tests: whether the app's data
 * directory has the path Android gives a normally installed package, and whether the process uid
 * maps to this package. checkVirtual runs both, reports each positive test to the listener with
 * code "1", and returns true if either was positive. An exception inside a test counts as not
 * virtual.
 */
package cn.com.daltator.sfa.utils.check;

import android.content.Context;
import android.os.Process;

import java.io.File;

/**
 * 虚拟应用（多开、分身类容器）检测：在容器中运行时，应用的私有目录和uid都属于宿主应用
 */
public class VirtualApkCheckUtil {

    /**
     * 获取单例
     *
     * @return
     */
    public static final VirtualApkCheckUtil getSingleInstance() {
        return VirtualApkCheckUtil.SingletonHolder.INSTANCE;
    }

    private VirtualApkCheckUtil() {
    }

    /**
     * 静态内部类持有单例
     */
    private static class SingletonHolder {
        private static final VirtualApkCheckUtil INSTANCE = new VirtualApkCheckUtil();
    }

    /**
     * 检测是否运行在虚拟应用中
     *
     * @param context
     * @param resultListener 检测到时回调，可为null
     * @return
     */
    public boolean checkVirtual(Context context, CheckUtils.OnCheckResult resultListener) {
        boolean virtual = false;
        //私有目录检测
        if (checkByPrivateFilePath(context)) {
            virtual = true;
            handleCallback(resultListener, "1", "私有目录不属于本应用");
        }
        //uid检测
        if (checkByUid(context)) {
            virtual = true;
            handleCallback(resultListener, "1", "uid不属于本应用");
        }
        return virtual;
    }

    /**
     * 私有目录应为 /data/data/包名 或 /data/user(_de)/用户id/包名；在容器中为宿主目录下的子目录
     */
    private boolean checkByPrivateFilePath(Context context) {
        try {
            // The files directory's parent is the app data directory. getCanonicalPath resolves
            // symbolic links, so a linked path is compared in its resolved form.
            File dataDir = context.getFilesDir().getParentFile();
            String path = dataDir.getCanonicalPath();
            String packageName = context.getPackageName();
            // The dots in the package name are escaped so they match only literal dots, and
            // matches must cover the whole path. For package a.b, "/data/user/0/a.b" passes, but a
            // path that ends in a.b under another app's directory fails and counts as virtual.
            return !(path.equals("/data/data/" + packageName)
                    || path.matches("/data/user(_de)?/\\d+/" + packageName.replace(".", "\\.")));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 本进程uid对应的包中没有本应用包名，说明进程属于宿主应用
     */
    private boolean checkByUid(Context context) {
        try {
            // A null list, meaning no package is known for the uid, counts as not virtual.
            String[] packages = context.getPackageManager().getPackagesForUid(Process.myUid());
            if (packages == null) {
                return false;
            }
            // A shared uid can list several packages; the test is negative as soon as any of them
            // is this package.
            for (String pkg : packages) {
                if (context.getPackageName().equals(pkg)) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void handleCallback(CheckUtils.OnCheckResult resultListener, String code, String msg) {
        if (null != resultListener) {
            resultListener.onResult(true, code, msg);
        }
    }
}
