/*
 * Empty class with no fields or methods.
 */
package cn.com.daltator.sfa;

class AppContext_ComponentTreeDeps {
}
