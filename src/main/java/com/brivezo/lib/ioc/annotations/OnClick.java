/*
 * Field annotation carrying one string value, kept at run time and tagged with the EventBase
 * marker, like OnCheckedChange.
 */
package com.brivezo.lib.ioc.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@EventBase
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnClick {

	public String value();
}
