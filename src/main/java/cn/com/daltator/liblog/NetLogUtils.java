/*
 * Prints network requests and responses to the log. When saving is enabled, it pairs each request
 * with its response by a shared uuid and writes each pair into one file. init must run first: it
 * creates a randomly named .txt file in an existing directory and stores its path. dNetRequest
 * keeps the request in a static map through the thread pool, and dNetResponse or eNetResponse then
 * fills in the response. The recorder rewrites the file so the newest pair comes first,
 * getCurrentLog reads pairs back from the top, and all map and file work holds the class lock.
 */
package cn.com.daltator.liblog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NetLogUtils {
    private static final String DIV_REQUEST = "===Net Request===";
    private static final String DIV_RESPONSE = "===Net Response====";
    private static final String TAG = "FileLogUtils";
    private static String logPath;
    private static boolean isSaveLog;//是否保存请求日志到文件
    private static HashMap<String, NetItem> logs = new HashMap<>();
    static final int CPU_CORE = Runtime.getRuntime().availableProcessors();
    /**
     * This pool is shared by both recorders, so map updates and file writes run off the calling
     * thread.
     */
    static final ExecutorService THREAD_POOL = new ThreadPoolExecutor(CPU_CORE + 1, CPU_CORE * 2 + 1, 60, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());


    /**************************************************************************** 调用接口 **************************************************************************************/

    /**
     * 初始化 网络请求日志工具类。必须最先调用
     *
     * @param logDirPath 网络请求日志保存目录
     * @param isSaveLog  true 保存网络请求日志到文件
     */
    public static String init(String logDirPath, boolean isSaveLog) {
        File dirFile = new File(logDirPath);
        // If the path is missing or is not a directory, saving is turned off and null is returned.
        // An existing directory with isSaveLog false also returns null and leaves logPath as it
        // was.
        if (dirFile.exists() && dirFile.isDirectory()) {
            NetLogUtils.isSaveLog = isSaveLog;
            if (isSaveLog) {
                // A random UUID names the file, so each init starts a fresh log file instead of
                // adding to an earlier one.
                File logfile = new File(dirFile.getAbsolutePath() + "/" + UUID.randomUUID().toString() + ".txt");
                try {
                    if (logfile.exists()) {
                        logfile.delete();
                        logfile.createNewFile();
                    } else {
                        logfile.createNewFile();
                    }
                    // The assignment stores the path for the recorders and for getCurrentLog, and
                    // also returns it to the caller.
                    return logPath = logfile.getAbsolutePath();
                } catch (IOException e) {
                    e.printStackTrace();
                    LogUtils.e(TAG, "创建记录网络请求与返回文件失败：" + e.getMessage());
                    // A failed create turns saving off, so later calls only print.
                    NetLogUtils.isSaveLog = false;
                    return null;
                }
            }
        } else {
            LogUtils.e(TAG, "记录网络请求与返回文件目录为空");
            NetLogUtils.isSaveLog = false;
        }
        return null;
    }

    /**
     * 请求并保存请求日志，请求与返回日志保存需要调用两次dNetRequest dNetResponse。
     *
     * @param requestTag 日志TAG标签
     * @param uuid 日志的唯一ID
     * @param requestAddress 请求地址
     * @param requestName 请求名
     * @param requestParamString 请求参数
     */
    public static void dNetRequest(String requestTag, String uuid, String requestAddress, String requestName, String requestParamString) {
        long requestTime = System.currentTimeMillis();

        //打印网络请求
        LogUtils.d(requestTag, "UUID:" + uuid + "\t请求时间:" + requestTime + "\r\n" + "接口名称:" + requestName + "\r\n" + "接口地址:" + requestAddress + "\r\n" + "接口参数:" + requestParamString);
        // The request is always printed. Without saving nothing is stored, so a later response for
        // this uuid is printed but never written.
        if (!isSaveLog) return;

        //封装网络请求与返回数据
        NetItem item = new NetItem();
        item.requestTag = requestTag;
        item.uuid = uuid;
        item.requestTime = requestTime;
        item.requestName = requestName;
        item.requestAddress = requestAddress;
        item.requestParamString = requestParamString;

        //写入文件
        THREAD_POOL.execute(new NetRequestRecorder(item));
    }

    /**
     * 返回并保存请求日志，请求与返回日志保存需要调用两次dNetRequest dNetResponse。
     *
     * @param responseTag 日志TAG标签
     * @param uuid 日志的唯一ID
     * @param responseString 返回报文
     */
    public static void dNetResponse(String responseTag, String uuid, long responseTime, String responseString) {
        LogUtils.d(responseTag, "UUID:" + uuid + "\t响应时间:" + responseTime + "\r\n" + "响应字符串:" + responseString);
        if (!isSaveLog) return;

        //封装网络请求与响应数据
        NetItem item = new NetItem();
        item.responseTag = responseTag;
        item.uuid = uuid;
        item.responseTime = responseTime;
        item.responseString = responseString;

        THREAD_POOL.execute(new NetResponseRecorder(item));
    }

    public static void eNetResponse(String responseTag, String uuid, long responseTime, String responseString, Throwable throwable) {

        // The stack trace is rendered into a string so it can be both printed and stored in the
        // pair's error field. With a null throwable the field stays empty.
        String throwableString = "";
        if (throwable != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            throwableString = sw.toString();
            try {
                pw.close();
                sw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //打印网络请求
        LogUtils.e(responseTag, "UUID:" + uuid + "\t响应时间:" + responseTime + "\r\n" + "响应字符串:" + responseString + "\r\n" + "错误信息:" + throwableString);
        if (!isSaveLog) return;

        //封装网络请求与响应数据
        NetItem item = new NetItem();
        item.responseTag = responseTag;
        item.uuid = uuid;
        item.responseTime = responseTime;
        item.responseString = responseString;
        item.responseErrorString = throwableString;
        THREAD_POOL.execute(new NetResponseRecorder(item));
    }

    /**************************************************************************** Utils **************************************************************************************/

    static boolean fileCopy(String src, String drc) throws IOException {
        // Copies in 1 KB chunks. A missing source returns false without creating the destination.
        if (!fileExists(src)) return false;
        FileInputStream input = new FileInputStream(new File(src));
        byte[] bytes = new byte[1024];
        FileOutputStream output = new FileOutputStream(new File(drc));
        int len;
        while ((len = input.read(bytes)) != -1) {
            output.write(bytes, 0, len);
        }
        input.close();
        output.close();
        return true;
    }

    static boolean fileExists(String path) {
        return new File(path).exists();
    }

    static String readFile(String path) throws IOException {
        File file = new File(path);
        FileInputStream fis = new FileInputStream(file);
        byte[] buf = new byte[fis.available()];
        fis.read(buf);
        String text = new String(buf);
        fis.close();
        return text;
    }

    static void writeFile(File file, String text) throws IOException {
        FileOutputStream fos = new FileOutputStream(file);
        fos.write(text.getBytes());
        fos.close();
    }

    public static void appendFile(String path, String content) {

        BufferedWriter out = null;
        try {
            // The true flag opens the file in append mode, so content lands after whatever
            // writeFile just put at the start. Errors are printed and swallowed.
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path, true)));
            out.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getCurrentLog(int count) {
        // Example: count 10 returns the first ten pairs in the file, which are the ten newest
        // because each new pair is written at the top.
        if (count <= 0) return "";
        String lineText;
        // This takes the same class lock as the recorders, so the file is not read while it is
        // being rewritten.
        synchronized (NetLogUtils.class) {
            try {
                InputStream inputStream = new FileInputStream(logPath);
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                int current = 0;
                StringBuilder result = new StringBuilder();
                while ((lineText = bufferedReader.readLine()) != null) {
                    if (DIV_REQUEST.equals(lineText)) {
                        // Each DIV_REQUEST line starts a pair. For count 10, reaching the eleventh
                        // stops before it is added, and a blank line separates the pairs.
                        if (++current > count) {
                            break;
                        }
                        result.append("\r\n");
                    }
                    //字符串拼接
                    result.append(lineText).append("\r\n");
                }
                result.append("\r\n");
                inputStream.close();
                return result.toString();
            } catch (Exception e) {
                // If logPath was never set or the file cannot be read, the exception lands here
                // and an empty string is returned.
                LogUtils.e(TAG, "写请求日志失败：" + e.getMessage());
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Formats epoch milliseconds with the pattern yyyy-MM-dd HH:mm:ss in the default time zone.
     */
    public static String getTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /**************************************************************************** Bean & Runnable **************************************************************************************/
    static class NetItem implements Serializable {
        /**
         * An instance holds either the request half or the response half. The recorder copies a
         * response into the stored request with the same uuid.
         */
        String requestTag;//请求报文TAG
        String requestName;//接口名称

        String requestAddress;//请求地址
        String requestParamString;//请求参数
        long requestTime;//请求时间
        String responseTag;//响应报文TAG
        String responseString;//响应字符串
        String uuid;//唯一标注
        long responseTime;//响应时间
        String responseErrorString;//错误异常信息
    }

    static class NetRequestRecorder implements Runnable {
        private final NetItem item;

        NetRequestRecorder(NetItem item) {this.item = item;}

        @Override public void run() {
            synchronized (NetLogUtils.class) {
                // A second request with the same uuid replaces the first before its response
                // arrives.
                logs.put(item.uuid, item);
            }
        }
    }

    static class NetResponseRecorder implements Runnable {
        private final NetItem item;

        NetResponseRecorder(NetItem item) {this.item = item;}

        @Override public void run() {
            synchronized (NetLogUtils.class) {
                //判断请求报文是否存在
                if (!logs.containsKey(item.uuid)) {
                    return;
                }
                //查找对应请求报文
                NetItem temp = logs.get(item.uuid);
                // A response with no stored request for its uuid has already returned above. Here
                // its fields are merged into the stored request.
                temp.responseTag = item.responseTag;
                temp.responseTime = item.responseTime;
                temp.responseString = item.responseString;
                temp.responseErrorString = item.responseErrorString;
                try {
                    // Example: a log path ending in abc.txt gives abc_tmp.txt in the same
                    // directory.
                    String tmpPath = logPath.substring(0, logPath.lastIndexOf(".txt")) + "_tmp.txt";
                    //拷贝临时文件
                    boolean copyFileResult = fileCopy(logPath, tmpPath);
                    // If the log file is gone, the pair stays in the map and nothing is written.
                    if (!copyFileResult) {
                        LogUtils.e(TAG, "写请求日志失败：拷贝临时文件错误");
                        return;
                    }
                    File logFile = new File(logPath);
                    logFile.deleteOnExit();//退出时删除个人日志文件
                    // writeFile below truncates the file and puts the new pair at its start. The
                    // old contents are then appended back from the temporary copy, so the newest
                    // pair always comes first.
                    logFile.createNewFile();//新建个人日志文件
                    //小写个人日志第一行 写入请求日志
                    writeFile(logFile, DIV_REQUEST + "\r\n" + "TAG:" + temp.requestTag + "\r\n" + "UUID:" + temp.uuid + "\r\n" + "请求时间:" + getTime(temp.requestTime) + "\r\n" + "接口名称:" + temp.requestName + "\r\n" + "接口地址:" + temp.requestAddress + "\r\n" + "接口参数:" + temp.requestParamString + "\r\n" + DIV_RESPONSE + "\r\n" + "TAG:" + temp.responseTag + "\r\n" + "UUID:" + temp.uuid + "\r\n" + "响应时间:" + getTime(temp.responseTime) + "\r\n" + "错误信息:" + temp.responseErrorString + "\r\n" + "响应字符串:" + temp.responseString + "\r\n");
                    //写第二行起其他请求日志
                    appendFile(logPath, readFile(tmpPath));
                    File tmpFile = new File(tmpPath);
                    // The temporary copy is only marked for removal at normal JVM exit, not
                    // deleted here.
                    tmpFile.deleteOnExit();
                    // The pair leaves the map only after a full write, so a failed copy or write
                    // keeps it stored.
                    logs.remove(item.uuid);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(TAG, "写请求日志失败：" + e.getMessage());
                }
            }
        }
    }
}
