/*
 * An empty final class with no fields or methods; only the type itself exists.
 */
package co.welravex.justnow.ui;

public final class JustNowApplication_ComponentTreeDeps {
}
