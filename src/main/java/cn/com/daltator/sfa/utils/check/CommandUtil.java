/*
 * Lazily created singleton with two probe helpers. getProperty reads an Android system property
 * through reflection on the hidden SystemProperties.get. exec runs one command in a fresh sh
 * process and returns its full standard output as text. Both helpers swallow exceptions and return
 * null on failure.
 */
package cn.com.daltator.sfa.utils.check;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class CommandUtil {

    /**
     * 获取单例
     *
     * @return
     */
    public static final CommandUtil getSingleInstance() {
        // The instance is created once, by JVM class initialization of SingletonHolder, the first
        // time this method runs.
        return CommandUtil.SingletonHolder.INSTANCE;
    }

    private CommandUtil() {
    }

    /**
     * 静态内部类持有单例
     */
    private static class SingletonHolder {
        private static final CommandUtil INSTANCE = new CommandUtil();
    }

    /**
     * 获取设置的系统属性值
     *
     * @param key
     * @return
     */
    public String getProperty(String key) {
        // Stays null if the class or method can't be found or the call throws.
        String value = null;

        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);

            Object obj = get.invoke(null, key);
            if (obj != null) {
                value = (String) obj;
            }
        } catch (Exception e) {

        }

        return value;
    }

    /**
     * 执行shell指令
     *
     * @param cmd
     * @return
     */
    public String exec(final String cmd) {
        Process p = null;
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;
        try {
            // The command is written to the shell's stdin instead of being passed to exec, so sh
            // parses it and pipes or redirects in cmd work.
            p = Runtime.getRuntime().exec("sh");
            bos = new BufferedOutputStream(p.getOutputStream());
            bis = new BufferedInputStream(p.getInputStream());

            bos.write(cmd.getBytes());
            bos.write('\n');
            bos.flush();
            // Closing stdin makes the shell exit after the one command, so waitFor can return.
            // Output is read to its end before waiting, so a full pipe can't block the shell. Any
            // failure returns null.
            bos.close();

            String result = getStrFromBufferInputSteam(bis);
            // The exit code is not checked, so a failing command still returns whatever it
            // printed.
            p.waitFor();
            return result;

        } catch (Exception exception) {

        } finally {
            // bos was already closed in the try block; closing again here covers the paths where
            // an exception came first.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (p != null) {
                // Destroying the process runs on every path, including after an exception.
                p.destroy();
            }
        }

        return null;
    }

    /**
     * 解析执行命令后返回的流数据
     *
     * @param bufferedInputStream
     * @return
     */
    private static String getStrFromBufferInputSteam(BufferedInputStream bufferedInputStream) {
        if (null == bufferedInputStream) {
            // Returns an empty string for a null stream, so callers get text rather than null.
            return "";
        }
        int BUFFER_SIZE = 512;
        byte[] buffer = new byte[BUFFER_SIZE];
        StringBuilder result = new StringBuilder();
        try {
            while (true) {
                // Each chunk of up to 512 bytes is decoded on its own with the platform default
                // charset.
                int read = bufferedInputStream.read(buffer);
                if (read > 0) {
                    result.append(new String(buffer, 0, read));
                }
                // Reading stops at -1, the end of the stream.
                if (read < 0) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }


}
