package testsupport;

import java.lang.reflect.Field;

/** Clears the app's static singletons between tests, as a new process of the app would have them. */
public final class Statics {

    public static void clear(Class<?> type, String... fields) {
        try {
            for (String name : fields) {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
