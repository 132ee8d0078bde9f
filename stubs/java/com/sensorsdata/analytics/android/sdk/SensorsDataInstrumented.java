/*
 * Stand-in for SensorsData analytics' SensorsDataInstrumented marker annotation (the SDK is not
 * served); it marks listeners the SDK's build plugin has instrumented and does nothing itself.
 */
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE})
public @interface SensorsDataInstrumented {
}
