/*
 * Serializable colour set for the title bar, each colour kept as an int.
 */
package bluemoon.com.lib_x5.bean;

import java.io.Serializable;

public class TitleStyle implements Serializable {
    /**
     * Plain ints; no colour format is enforced here.
     */
    public int startColor;          // 渐变开始
    public int endColor;            // 渐变结束
    public int fontColor;           // 字体颜色
    public int btnColor;            // 按钮颜色
    public int lineColor;           // 下方分割线

    public TitleStyle(int startColor, int endColor, int fontColor, int btnColor, int lineColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.fontColor = fontColor;
        this.btnColor = btnColor;
        this.lineColor = lineColor;
    }

    /**
     * The four-argument form leaves lineColor at 0, the int default.
     */
    public TitleStyle(int startColor, int endColor, int fontColor, int btnColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.fontColor = fontColor;
        this.btnColor = btnColor;
    }
}
