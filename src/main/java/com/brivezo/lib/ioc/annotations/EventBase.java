/*
 * Runtime-kept marker for types; here it tags the OnClick and OnCheckedChange annotation types.
 */
package com.brivezo.lib.ioc.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface EventBase {

}
