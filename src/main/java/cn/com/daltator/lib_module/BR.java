/*
 * Gives each bindable property name a fixed int id, numbered from 0 upward in sorted name order
 * with _all first, so binding code refers to properties by number.
 */
package cn.com.daltator.lib_module;

/**
 * Generated code. Do not modify.
 */
public class BR {
  public static final int _all = 0;

  public static final int act = 1;

  public static final int address = 2;

  public static final int cancelTxt = 3;

  public static final int confirmTxt = 4;

  public static final int content = 5;

  public static final int iTitle = 6;

  public static final int iViewModel = 7;

  public static final int index = 8;

  public static final int isLast = 9;

  public static final int item = 10;

  public static final int lcee = 11;

  public static final int letterSpacing = 12;

  public static final int list = 13;

  public static final int showClear = 14;

  public static final int state = 15;

  public static final int title = 16;

  /**
   * vm takes the last id, 17, so there are 18 ids in all.
   */
  public static final int vm = 17;
}
