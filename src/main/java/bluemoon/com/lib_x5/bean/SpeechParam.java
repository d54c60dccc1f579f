/*
 * Speech result holding recognised text; the constructor marks success even for null or empty
 * content.
 */
package bluemoon.com.lib_x5.bean;

public class SpeechParam extends BaseParam {
    private String content;

    public SpeechParam(String content) {
        this.content = content;
        this.isSuccess = true;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
