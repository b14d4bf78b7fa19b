/*
 * Names the JSON key Gson uses for a field instead of its Java name; kept at runtime for
 * reflection.
 */
package com.taldevex.xbed.utils.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface JsonFieldName {
    String value();
}
