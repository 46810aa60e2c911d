/*
 * Declares a method annotation kept at runtime, so the advice can read its list of permission
 * names while the app runs.
 */
package com.ci.dsyspider.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The permissions a method needs; PermissionsAspect runs the method once they are granted.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Permissions {
    String[] value();
}
