/*
 * Adds to wait-dialog control a method returning an HTTP response handler for a request code and
 * class.
 */
package cn.com.daltator.sfa.module.base.interf;

public interface BaseMainInterface extends DialogControl {

    cn.com.daltator.sfa.api.http.IHttpResponse getNewHandler(int requestCode, Class cls);

}
