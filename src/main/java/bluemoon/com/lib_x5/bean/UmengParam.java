/*
 * Plain string key-value pair; not Serializable, unlike its neighbours.
 */
package bluemoon.com.lib_x5.bean;

public class UmengParam {
    public String key;
    public String value;
}
