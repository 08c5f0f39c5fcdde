// Stand-in for Tencent MMKV (served only with native libraries): a key-value store kept in a file under the app's private files.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Keeps every value as text in one Properties file, mmkv.default under the root that initialize
 * sets, and rewrites the whole file on each write. A key read as a different type than it was
 * written is therefore parsed from its text, and decodeInt or decodeLong throw
 * NumberFormatException on non-numbers, unlike MMKV, which neither converts between types nor
 * throws there.
 */
public class MMKV {

    private static String rootDir;
    private static MMKV defaultInstance;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * Sets the root directory to files/mmkv of the app and returns it. Must run before defaultMMKV().
     */
    public static synchronized String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        defaultInstance = null;
        return rootDir;
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
        }
        return defaultInstance;
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Long.parseLong(value);
    }

    public synchronized void removeValueForKey(String key) {
        values.remove(key);
        save();
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    // A null string removes the key, as in MMKV.
    private synchronized boolean put(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, value);
        }
        return save();
    }

    private boolean save() {
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
