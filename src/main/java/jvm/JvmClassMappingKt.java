/*
 * Two static helpers: javaObjectType returns the Java class behind a KClass with primitives
 * swapped for their boxed classes, and kotlinClass goes the other way through Reflection.
 */
package jvm;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KClass;

/**
 * Maps between Kotlin classes and Java classes; primitive Java classes are mapped to their
 * wrapper types.
 */
@SuppressWarnings("unchecked")
public final class JvmClassMappingKt {
    public static final <T> Class<T> javaObjectType(KClass<T> kClass) {
        Intrinsics.checkNotNullParameter(kClass, "$this$javaObjectType");
        // Assumes the KClass is a ClassReference; any other implementation makes this cast throw
        // ClassCastException.
        Class<?> javaClass = ((ClassReference) kClass).getJClass();
        if (!javaClass.isPrimitive()) return (Class<T>) javaClass;
        // Matches on the primitive's name: int.class yields Integer.class and void.class yields
        // Void.class.
        switch (javaClass.getName()) {
            case "boolean": return (Class<T>) Boolean.class;
            case "char": return (Class<T>) Character.class;
            case "byte": return (Class<T>) Byte.class;
            case "short": return (Class<T>) Short.class;
            case "int": return (Class<T>) Integer.class;
            case "float": return (Class<T>) Float.class;
            case "long": return (Class<T>) Long.class;
            case "double": return (Class<T>) Double.class;
            case "void": return (Class<T>) Void.class;
            default: return (Class<T>) javaClass;
        }
    }
    public static final <T> KClass<T> kotlinClass(Class<T> javaClass) {
        Intrinsics.checkNotNullParameter(javaClass, "$this$kotlin");
        // Delegates to Reflection, which returns a KClass for the given Java class.
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
