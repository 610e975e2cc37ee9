/*
 * Turns a missing class into an unchecked IllegalArgumentException, so callers of getClassForName
 * need no ClassNotFoundException handling; the private constructor allows no instances.
 */
package com.base.library.util.reflect;

public final class ReflectHelper {
    private ReflectHelper() {
    }

    /**
     * An unknown name throws IllegalArgumentException with the name in its message.
     */
    public static Class<?> getClassForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Class not found: " + className, e);
        }
    }
}
