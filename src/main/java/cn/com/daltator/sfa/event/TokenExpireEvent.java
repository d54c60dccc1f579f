/*
 * Declares a field-less class whose instances carry only their type.
 */
package cn.com.daltator.sfa.event;

public class TokenExpireEvent {
}
