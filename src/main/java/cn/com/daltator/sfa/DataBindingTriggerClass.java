/*
 * An empty public class with no fields, methods or constructors.
 */
package cn.com.daltator.sfa;

public class DataBindingTriggerClass {
}
