package app.coroutines;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

/**
 * An internal utility object for looking up the module name of a coroutine continuation's class via reflection.
 * The reflective methods are looked up once and cached.
 */
final class CoroutineNameLookup {

    /**
     * Public instance of the [CoroutineNameLookup] object.
     */
    public static final CoroutineNameLookup instance = new CoroutineNameLookup();

    /**
     * Sentinel cached when reflection fails. getModuleName compares against it by identity and
     * returns null.
     */
    private static final ModuleMethods unsupportedInfo = new ModuleMethods(null, null, null);
    /**
     * Unsynchronized static cache. Concurrent first calls may each load it, and the last one
     * stored serves all later calls.
     */
    private static ModuleMethods cachedModuleInfo = null;

    private CoroutineNameLookup() {
    }

    /**
     * A private holder for the methods and information related to the module, used internally for reflection.
     */
    private static final class ModuleMethods {
        public final Method getModuleMethod;
        public final Method getDescriptorMethod;
        public final Method getNameMethod;

        /**
         * Constructs a new [ModuleMethods] instance with the provided reflection methods.
         *
         * @param getModuleMethod The method to get the module associated with the class.
         * @param getDescriptorMethod The method to get the descriptor associated with the module.
         * @param getNameMethod The method to get the name of the module descriptor.
         */
        public ModuleMethods(Method getModuleMethod, Method getDescriptorMethod, Method getNameMethod) {
            this.getModuleMethod = getModuleMethod;
            this.getDescriptorMethod = getDescriptorMethod;
            this.getNameMethod = getNameMethod;
        }
    }

    /**
     * Loads the module information for a given coroutine continuation using reflection and caches it.
     * It attempts to find the module and descriptor associated with the class via the module system.
     *
     * @param continuation The [BaseContinuation] for which module information is to be loaded.
     * @return The [ModuleMethods] containing the reflection methods to retrieve the module name.
     */
    private ModuleMethods loadModuleInfo(BaseContinuation continuation) {
        try {
            // On runtimes without the module system, any lookup here throws. The sentinel is then
            // cached, so the lookup is never retried.
            Method getModuleMethod = Class.class.getDeclaredMethod("getModule", new Class[0]);
            // A null class loader, as for bootstrap classes, raises NullPointerException, which
            // also ends in the sentinel.
            Class<?> moduleClass = continuation.getClass().getClassLoader().loadClass("java.lang.Module");
            Method getDescriptorMethod = moduleClass.getDeclaredMethod("getDescriptor", new Class[0]);
            ClassLoader classLoader = continuation.getClass().getClassLoader();
            Class<?> descriptorClass = classLoader.loadClass("java.lang.module.ModuleDescriptor");
            Method getNameMethod = descriptorClass.getDeclaredMethod("name", new Class[0]);
            return cachedModuleInfo = new ModuleMethods(getModuleMethod, getDescriptorMethod, getNameMethod);
        } catch (Exception e) {
            return cachedModuleInfo = unsupportedInfo;
        }
    }

    /**
     * Retrieves the module name of the given coroutine continuation using reflection.
     * If the module information has not been loaded previously, it will be retrieved.
     *
     * @param continuation The coroutine continuation for which the module name is requested.
     * @return The module name as a string, or `null` if unavailable.
     */
    public final String getModuleName(BaseContinuation continuation) {
        try {
            Object moduleDescriptor;
            Intrinsics.checkNotNullParameter(continuation, "continuation");

            ModuleMethods info = cachedModuleInfo;
            if (info == null) {
                info = loadModuleInfo(continuation);
            }
            if (info == unsupportedInfo) {
                return null;
            }

            Object name = null;
            Method method = info.getModuleMethod;
            // Each step tolerates null: a missing module, descriptor or name all give a null
            // result.
            Object module = method != null ? method.invoke(continuation.getClass(), new Object[0]) : null;
            if (module != null && (method = info.getDescriptorMethod) != null) {
                moduleDescriptor = method.invoke(module, new Object[0]);
            }
            else {
                moduleDescriptor = null;
            }

            if (moduleDescriptor != null && (method = info.getNameMethod) != null) {
                name = method.invoke(moduleDescriptor, new Object[0]);
            }
            // A name that is not a String is reported as null.
            return name instanceof String ? (String) name : null;
        } catch (Throwable thrown) {
            // Exceptions from invoke, such as InvocationTargetException, propagate unwrapped and
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so the original throwable is thrown as is. The
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
