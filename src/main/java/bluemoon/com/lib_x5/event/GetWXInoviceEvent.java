/*
 * Event carrying the invoice selection result as one raw string.
 */
package bluemoon.com.lib_x5.event;

/**
 * 微信选择发票 返回信息回调.
 */
public class GetWXInoviceEvent {
    public String param;

    public GetWXInoviceEvent(String param) {
        this.param = param;
    }

}
