/*
 * Pairs a value with the Class that reflective lookups should match it against, so callers can
 * pass typed arguments and the package can split them into parallel class and value arrays that
 * line up by index.
 */
package com.base.library.util.reflect;

public final class ReflectArgument<T> {
    private final Class<T> clazz;
    private final T value;

    private ReflectArgument(Class<T> clazz, T value) {
        this.clazz = clazz;
        this.value = value;
    }

    public static <T> ReflectArgument<T> of(String startClass, T value) {
        Class<T> clazz = (Class<T>) ReflectHelper.getClassForName(startClass);
        return new ReflectArgument<>(clazz, value);
    }

    public static <T> ReflectArgument<T> of(Class<T> clazz, T value) {
        return new ReflectArgument<>(clazz, value);
    }

    /**
     * Uses the runtime class, so an ArrayList gives ArrayList.class rather than a declared List
     * type. A null value throws NullPointerException here.
     */
    public static <T> ReflectArgument<T> of(T value) {
        Class<T> clazz = (Class<T>) value.getClass();
        return new ReflectArgument<>(clazz, value);
    }

    static Class[] getClasses(ReflectArgument[] arguments) {
        int length = arguments.length;
        Class[] classes = new Class[length];
        for (int i = 0; i < length; i++) {
            classes[i] = arguments[i].clazz;
        }
        return classes;
    }

    static Object[] getValues(ReflectArgument[] arguments) {
        int length = arguments.length;
        Object[] values = new Object[length];
        for (int i = 0; i < length; i++) {
            values[i] = arguments[i].value;
        }
        return values;
    }
}
