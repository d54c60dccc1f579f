package bluemoon.com.lib_x5.interfaces;

/**
 * 1、注入 JS 代码供 h5 用，这些方法通过 runJsMethod(method);
 * 2、注册 h5 URL 当做方法调用，在 shouldOverrideUrlLoading(WebView view, String url) 中进行注册
 * 3、注册 JS 接口供 js 相关 h5 直接调用
 */
public interface IX5WebView {

    /**
     * Calls a function already injected into the page, with no arguments.
     */
    void runJsMethod(String method);

    /**
     * Same as above, with one parameter passed to the function.
     */
    void runJsMethod(String method, String param);

    /**
     * 这个是在 x5 加载时进行注册
     */
    void addJsObject(String key, Object object);
}
