/*
 * Lists five named constants, DEFAULT, EMPTY, TIPS, KEYWORD and LINE, for code in the qcmap
 * package.
 */
package cn.com.daltator.sfa.module.qcmap;

public enum State {
    DEFAULT, EMPTY, TIPS, KEYWORD, LINE
}
