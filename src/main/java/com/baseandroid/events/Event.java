package com.baseandroid.events;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class as a bus event and names the layer it travels in.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Event {

    Type type();

    enum Type {
        /** posted by and for screens */
        UI,
        /** loaded from or saved to local storage */
        DATA,
        /** a backend call or its answer */
        NETWORK,
        /** application state (session, settings) */
        CONTEXT
    }
}
