/*
 * Field annotation holding one int value, kept at run time so reflection can read it from the
 * field.
 */
package com.brivezo.lib.ioc.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectView {

	public int value();
}
