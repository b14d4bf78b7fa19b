/*
 * Method-only annotation that names a source field; RUNTIME retention lets code read it by
 * reflection.
 */
package com.taldevex.xbed.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldMapping {
    String sourceFieldName();
}
