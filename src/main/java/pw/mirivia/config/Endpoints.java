package pw.mirivia.config;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Server addresses and handshake numbers, read once from endpoints.properties on the classpath. A
 * start may name another file with the system property "mirivia.endpoints"; keys that file leaves
 * out keep the shipped values.
 */
public final class Endpoints {
    private static final String FILE_PROPERTY = "mirivia.endpoints";
    private static final String RESOURCE = "/endpoints.properties";

    /**
     * The settings are loaded on the first get and then kept. They are guarded by the class lock
     * that get holds.
     */
    private static Properties values;

    private Endpoints() {
    }

    /**
     * Returns the value set for the given key.
     *
     * @throws IllegalStateException if no setting has that key
     */
    public static synchronized String get(String key) {
        if (values == null) {
            // A failed load throws before this assignment, so values stays null and the next get
            // tries again.
            values = load();
        }
        String value = values.getProperty(key);
        if (value == null) {
            // A missing key fails loudly instead of handing null to the caller.
            throw new IllegalStateException("No endpoint setting for key " + key);
        }
        return value;
    }

    private static Properties load() {
        Properties shipped = new Properties();
        // The shipped file is required even when an override file is named, because it supplies
        // every default.
        InputStream in = Endpoints.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            throw new IllegalStateException("Missing resource " + RESOURCE);
        }
        read(shipped, in, RESOURCE);

        String file = System.getProperty(FILE_PROPERTY);
        // An empty property counts as unset.
        if (file == null || file.isEmpty()) {
            return shipped;
        }
        // The shipped values become defaults of chosen, so getProperty falls back to them for keys
        // the file leaves out.
        Properties chosen = new Properties(shipped);
        try {
            // A missing override file raises FileNotFoundException, which is an IOException, so it
            // fails with the same message.
            read(chosen, new FileInputStream(file), file);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read endpoint settings " + file, e);
        }
        return chosen;
    }

    private static void read(Properties into, InputStream in, String name) {
        try {
            try {
                into.load(in);
            } finally {
                // The stream is closed even when load fails, and a failing close is reported the
                // same way.
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read endpoint settings " + name, e);
        }
    }
}
