/*
 * A serializable bundle of web jump details: type, title, URL, description, code and an optional
 * store list.
 */
package cn.com.daltator.sfa.utils;

import java.io.Serializable;

public class JumpItem implements Serializable {

    public String urlType;
    public String webTitle;
    public String webUrl;
    public String webDesc;
    public String urlCode;
    public UrlParam urlParam;

    /**
     * UrlParam must be Serializable too, or serializing a JumpItem with a non-null urlParam throws
     * NotSerializableException.
     */
    public static class UrlParam implements Serializable {
        public String storeList;
    }
}
