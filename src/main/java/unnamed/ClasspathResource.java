/*
 * Opens resources relative to this class, looking the class up by name once and reusing it from a
 * static cache.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;

class ClasspathResource {
    /**
     * Null until the first openResource call fills it.
     */
    static Class cachedClass;

    /**
     * Opens a classpath resource through the class resolved on the first call and cached in
     * cachedClass.
     */
    static BufferedInputStream openResource(String string) {
        Class clazz;
        if(cachedClass==null) {
            clazz = loadClass("unnamed.ClasspathResource");
            cachedClass=clazz;
        } else clazz = cachedClass;
        // A name without a leading slash resolves inside package unnamed. A missing resource gives
        // null, which the BufferedInputStream constructor accepts, so the failure shows only on
        // the first read.
        InputStream inputStream = clazz.getResourceAsStream(string);
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
        return bufferedInputStream;
    }

    private static Class loadClass(String string) {
        try {
            return Class.forName(string);
        } catch (ClassNotFoundException classNotFoundException) {
            // Turns the checked exception into an unchecked Error for callers.
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }
}
