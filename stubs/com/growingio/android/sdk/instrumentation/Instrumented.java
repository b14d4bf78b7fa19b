// Stand-in for GrowingIO's @Instrumented marker (com.growingio.android.sdk), which no registry serves.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Marks classes and methods the GrowingIO plugin rewrote; it has no effect. */
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Instrumented {
}
