// Stand-in for ARouter (com.alibaba:arouter-annotation): its route table needs a Gradle plugin or a dex scan; only the members this app calls.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标在 Activity 上的路由路径，运行时由 {@link com.alibaba.android.arouter.launcher.ARouter} 读取
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Route {
    String path();

    String group() default "";
}
