/*
 * Runs device checks used to flag location cheating: virtual-app containers, mock location, root,
 * listed spoofing or hooking packages, Xposed and emulators. checkLocationEnvironment runs them in
 * a fixed order, builds a digit code from those that hit, and reports through OnCheckResult only
 * when at least one does. Other public helpers give alternative root, Magisk and virtual-app
 * probes based on files, shell commands, reflection and the package list. updateMatrix is a
 * separate grid-distance routine.
 */
package cn.com.daltator.sfa.utils.check;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class CheckUtils {

    private static final String TAG = "CheckUtils";

    /**
     * 定位环境
     *
     * @param context
     */
    public static boolean checkLocationEnvironment(Context context, OnCheckResult resultListener) {
        Log.e(TAG, "checkLocationEnvironment: 开始检测=============================");
        // Digits are appended in check order: 1 for virtual app (two checks can each add one), 2
        // for mock location, 3 for root, 4 for Xposed (two checks), 5 for emulator. Example: a
        // rooted device with mock location on yields 23.
        StringBuilder cheatCode = new StringBuilder();
        boolean cheat = false;
        //虚拟应用检测
        if (VirtualApkCheckUtil.getSingleInstance().checkVirtual(context, null)) {
            cheat = true;
            cheatCode.append("1");
        }
        //模拟位置检测
        if (isMockLocation(context)) {
            cheat = true;
            cheatCode.append("2");
        }
        //Root权限检测
        if (isRoot()) {
            cheat = true;
            cheatCode.append("3");
        }
        //虚拟应用包名检测
        if (isInstallVirtual(context)) {
            cheat = true;
            cheatCode.append("1");
        }
        //Xposed环境检测
        if (SecurityCheckUtil.getSingleInstance().isXposedExistByThrow()) {
            cheat = true;
            cheatCode.append("4");
        }
        //Xposed环境检测2
        if (SecurityCheckUtil.getSingleInstance().tryShutdownXposed()) {
            cheat = true;
            cheatCode.append("4");
        }
        //模拟器环境检测
        if (EmulatorCheckUtil.getSingleInstance().readSysProperty(context, null)) {
            cheat = true;
            cheatCode.append("5");
        }
        // When no check hits, the listener is not called, and only the false return value reports
        // the result.
        if (cheat) {
            handleCallback(resultListener, true, cheatCode.toString(), "检测到作弊");
        }
        return cheat;
    }

    private static void handleCallback(OnCheckResult resultListener, boolean isCheat, String code, String msg) {
        // A null listener is allowed and simply skips the callback.
        if (null != resultListener) {
            resultListener.onResult(isCheat, code, msg);
        }
    }

    /**
     * checkRootMethod2 tests these paths for existence only, without checking whether they can be
     * executed.
     */
    private static final String[] sMaybeSuPaths = new String[]{
            "/su",
            "/su/bin/su",
            "/sbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/data/local/su",
            "/system/xbin/su",
            "/system/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/system/bin/cufsdosck",
            "/system/xbin/cufsdosck",
            "/system/bin/cufsmgr",
            "/system/xbin/cufsmgr",
            "/system/bin/cufaevdd",
            "/system/xbin/cufaevdd",
            "/system/bin/conbb",
            "/system/xbin/conbb"
    };

    public static boolean isDeviceRooted() {
        // The || short-circuits, so the cheap build-tag test runs first, then the file probes, and
        // a process is spawned only if both miss.
        return checkRootMethod1() || checkRootMethod2() || checkRootMethod3();
    }

    private static boolean checkRootMethod1() {
        String tag = Build.TAGS;
        // Build.TAGS contains test-keys when the system image was signed with test keys rather
        // than release keys.
        return tag != null && tag.contains("test-keys");
    }

    private static boolean checkRootMethod2() {
        for (String path : sMaybeSuPaths) {
            if (new File(path).exists()) {
                return true;
            }
        }

        return false;
    }

    public static boolean checkRootMethod3() {
        Process process = null;
        try {
            // Any line of output from which counts as found. A missing which binary or any other
            // throwable yields false, and the finally block always destroys the process.
            process = Runtime.getRuntime().exec(new String[]{"/system/bin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) {
                return true;
            }
            return false;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    public static boolean checkSuperuserApk() {
        try {
            File file = new File("/system/app/Superuser.apk");
            if (file.exists()) {
                Log.i(TAG, "/system/app/Superuser.apk exist");
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * 判断Root权限：检查su文件是否存在且可执行
     */
    public static boolean isRoot() {
        // Stricter than isDeviceRooted: it checks only two paths and also requires the file to
        // show an execute bit.
        String rootPath = "/system/bin/su";
        String rootPath2 = "/system/xbin/su";
        if (new File(rootPath).exists() && isExecutable(rootPath)) {
            return true;
        } else if (new File(rootPath2).exists() && isExecutable(rootPath2)) {
            return true;
        }
        return false;
    }

    private static boolean isExecutable(String filePath) {
        Process p = null;
        try {
            // The first line of ls -l output begins with the permission string, such as
            // -rwsr-xr-x.
            p = Runtime.getRuntime().exec("ls -l " + filePath);
            // 获取返回内容
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String str = in.readLine();
            if (str != null && str.length() >= 4) {
                // Index 3 is the owner execute slot: x means executable and s means setuid plus
                // execute. Example: -rwxr-xr-x gives x and returns true; -rw-r--r-- gives - and
                // returns false.
                char flag = str.charAt(3);
                if (flag == 's' || flag == 'x')
                    return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isMagiskInstalled(Context context) {
        // The second name is matched as a substring by isAppInstalled, so any package whose name
        // contains magisk counts.
        return isAppInstalled(context, "com.topjohnwu.magisk") || isAppInstalled(context, "magisk");
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages == null) {
            return false;
        }
        for (PackageInfo packageInfo : packages) {
            // The equality test ignores case, but the contains test is case-sensitive.
            if (packageName.equalsIgnoreCase(packageInfo.packageName)
                    || packageInfo.packageName.contains(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRunInVirtualApp(Context context) {
        return isAmProxy() || runningBadEnvironment(context);
    }

    /**
     * Reads ActivityManager's hidden IActivityManagerSingleton field, fetches its instance through
     * Singleton.get, and reports true when that instance is a java.lang.reflect.Proxy, that is,
     * the interface has been replaced by a dynamic proxy. Any reflection failure, such as the
     * field being absent, yields false.
     */
    public static boolean isAmProxy() {
        boolean isAmproxy = false;
        try {
            Class<?> c = Class.forName("android.app.ActivityManager");
            Field defaultField = c.getDeclaredField("IActivityManagerSingleton");
            defaultField.setAccessible(true);
            Object defaultValue = defaultField.get(null);

            Class<?> ac1 = Class.forName("android.util.Singleton");
            Method da = ac1.getDeclaredMethod("get");
            Object ams = da.invoke(defaultValue);
            isAmproxy = ams instanceof Proxy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAmproxy;
    }


    private static boolean runningBadEnvironment(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfo = am.getRunningAppProcesses();
        // Returns true at the first process whose name differs from the literal. It returns false
        // only when the list is empty or every entry has that name.
        for (int i = 0; i < runningAppProcessInfo.size(); i++) {
            if (!runningAppProcessInfo.get(i).processName.equals("cn.lgh.mydemo")) {
                return true;
            }
        }

        return false;
    }

    // getRunningTasks后，返回一个List<ActivityManager.RunningTaskInfo>集合，将List的get(0).topActivity.getPackageName()获取的包名返回
    public String checkByTopTask(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        final String packageName;
        // getRunningTasks(1) asks for only the top task. An empty list makes get(0) throw.
        packageName = mActivityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
        return packageName;
    }

    // getRunningTasks后，返回一个List<ActivityManager.RunningTaskInfo>集合，将List的get(0).topActivity.getClassName()获取的类名返回
    public String checkByTopActivity(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        final String activityName;
        activityName = mActivityManager.getRunningTasks(1).get(0).topActivity.getClassName();
        return activityName;
    }

    /**
     * Multi-source breadth-first search that overwrites each cell in place with its 4-neighbour
     * step distance to the nearest 0. Nonzero cells start as -1, meaning unvisited. Example: row
     * [0,1,1] becomes [0,1,2]. The matrix needs at least one row. With no 0 anywhere, every cell
     * is left at -1.
     */
    public int[][] updateMatrix(int[][] matrix) {
        int m = matrix.length, n = matrix[0].length;
        Queue<int[]> queue = new LinkedList<int[]>();
        for (int i = 0; i < m; ++i) {
            for (int j = 0; j < n; ++j) {
                if (matrix[i][j] == 0) {
                    queue.offer(new int[]{i, j});
                } else {
                    matrix[i][j] = -1;
                }
            }
        }
        int[] dr = new int[]{-1, 1, 0, 0};
        int[] dc = new int[]{0, 0, -1, 1};
        while (!queue.isEmpty()) {
            int[] cell = queue.poll();
            int r = cell[0], c = cell[1];
            for (int k = 0; k < 4; ++k) {
                int nr = r + dr[k];
                int nc = c + dc[k];
                // Only unvisited cells are updated. Because the queue yields cells in
                // nondecreasing distance, the first value written is the shortest, and each cell
                // is enqueued once.
                if (nr >= 0 && nr < m && nc >= 0 && nc < n && matrix[nr][nc] == -1) {
                    matrix[nr][nc] = matrix[r][c] + 1;
                    queue.offer(new int[]{nr, nc});
                }
            }
        }
        return matrix;
    }

    /**
     * 检测模拟位置 android.permission.ACCESS_MOCK_LOCATION
     *
     * @param context
     * @return
     */
    public static boolean isMockLocation(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before Android M, a nonzero ALLOW_MOCK_LOCATION setting means mock locations are
            // enabled system-wide.
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0;
        }
        // From M on, it probes by adding a GPS test provider, which throws SecurityException
        // unless this app is the selected mock location app. Reaching return true means the probe
        // succeeded. Without fine location permission, it returns false without probing.
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED) {
            try {
                LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                LocationProvider locationProvider = lm.getProvider(LocationManager.GPS_PROVIDER);
                if (locationProvider != null) {
                    lm.addTestProvider
                            (
                                    locationProvider.getName()
                                    , locationProvider.requiresNetwork()
                                    , locationProvider.requiresSatellite()
                                    , locationProvider.requiresCell()
                                    , locationProvider.hasMonetaryCost()
                                    , locationProvider.supportsAltitude()
                                    , locationProvider.supportsSpeed()
                                    , locationProvider.supportsBearing()
                                    , locationProvider.getPowerRequirement()
                                    , locationProvider.getAccuracy()
                            );

                } else {
                    // With no GPS provider to copy, a test provider is added under the GPS name
                    // with fixed capability flags.
                    lm.addTestProvider(LocationManager.GPS_PROVIDER, true, true,
                            false, false, true,
                            true, true, 3, 1);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private static Map<String, String> getVirtualPackageNames() {
        // Used as a set: each key equals its value, and only non-null lookups matter.
        Map<String, String> virtual = new HashMap<String, String>();
        virtual.put("com.lerist.fakelocation", "com.lerist.fakelocation");
        virtual.put("top.a1024bytes.mockloc.ca.pro", "top.a1024bytes.mockloc.ca.pro");
        virtual.put("com.qgwapp.shadowside", "com.qgwapp.shadowside");
        virtual.put("net.superal", "net.superal");
        virtual.put("com.deniu.daniu", "com.deniu.daniu");
        virtual.put("com.deniu.multi", "com.deniu.multi");
        virtual.put("com.txy.anywhere", "com.txy.anywhere");
        virtual.put("de.robv.android.xposed.installer", "de.robv.android.xposed.installer");
        virtual.put("github.tornaco.xposedmoduletest", "github.tornaco.xposedmoduletest");
        return virtual;
    }

    private static boolean isInstallVirtual(Context context) {
        Map<String, String> virtual = getVirtualPackageNames();
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            // Exact package-name match, unlike isAppInstalled's substring test.
            if (virtual.get(packageInfos.get(i).packageName) != null) {
                return true;
            }
        }
        return false;
    }


    /**
     * Receives the cheat flag, the digit code built by checkLocationEnvironment, and a message.
     */
    public interface OnCheckResult {
        void onResult(boolean isCheat, String code, String msg);
    }


}
