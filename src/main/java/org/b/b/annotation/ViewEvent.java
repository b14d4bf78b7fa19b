/*
 * Runtime-retained method annotation that lists view ids, optional parent view ids, a listener
 * type, a setter name and a method name; runtime retention lets these values be read by
 * reflection.
 */
package org.b.b.annotation;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解前面的元注解有：
 * {@link Retention}：指明修饰的注解的生存周期：何时生效？
 * RUNTIME：不仅被保存到class文件中，jvm加载class之后，仍然存在;
 * <p>
 * {@link Target}:修饰的对象范围：
 * {@link ElementType#METHOD}方法
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ViewEvent {
    int[] ids();
    // The default 0 is outside the positive range that ViewFinder.findNestedView treats as a
    // parent id.
    int[] parentIds() default 0;//父视图id的数组
    Class<?> listenerClass()default View.OnClickListener.class;

    String listenerSetter() default "";
    String methodName() default "";
}
