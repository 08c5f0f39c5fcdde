/*
 * Wraps a camera2 InputConfiguration behind the InputConfigImpl interface, so callers read width,
 * height, format and multi-resolution support the same way on each API level. The static wrap
 * method and the size constructor pick InputConfigApi31 on SDK 31 and up and InputConfigApi23
 * below. The wrapper forwards each getter, equals, hashCode and toString to its single impl.
 * InputConfigApi31 inherits all storage from InputConfigApi23 and replaces only isMultiResolution,
 * while InputConfigValue keeps plain width, height and format with no platform object behind it.
 */
package camera;

import android.annotation.SuppressLint;
import android.hardware.camera2.params.InputConfiguration;
import android.os.Build;

import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public final class InputConfigWrapper {

    /**
     * Returns null for a null argument; any other value must be an InputConfiguration, because the
     * chosen impl casts it and a different type throws ClassCastException.
     */
    @Nullable
    public static InputConfigWrapper wrap(@Nullable Object object) {
        if (object == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 31) {
            return new InputConfigWrapper(new InputConfigApi31(object));
        }
        return new InputConfigWrapper(new InputConfigApi23(object));
    }

    public InputConfigWrapper(@NonNull InputConfigImpl inputConfigImpl) {
        impl = inputConfigImpl;
    }

    /**
     * Builds a new platform InputConfiguration from the three values, choosing the impl by SDK
     * level in the same way wrap does.
     */
    public InputConfigWrapper(int width, int height, int format) {
        if (Build.VERSION.SDK_INT >= 31) {
            impl = new InputConfigApi31(width, height, format);
        } else {
            impl = new InputConfigApi23(width, height, format);
        }
    }

    public boolean isMultiResolution() {
        return impl.isMultiResolution();
    }

    public int getWidth() {
        return impl.getWidth();
    }

    public int getHeight() {
        return impl.getHeight();
    }

    public int getFormat() {
        return impl.getFormat();
    }

    @Nullable
    public Object getConfiguration() {
        return impl.getConfiguration();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof InputConfigWrapper)) {
            return false;
        }
        // Equality is decided entirely by the impls, so two platform-backed wrappers match when
        // they hold equal configurations, whether an Api23 or an Api31 impl holds each one.
        return impl.equals(((InputConfigWrapper) obj).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }

    @Override
    @NonNull
    public String toString() {
        return impl.toString();
    }

    /**
     * Set once at construction; every public method of the wrapper reads through it.
     */
    public final InputConfigImpl impl;

    public interface InputConfigImpl {
        boolean isMultiResolution();

        int getWidth();

        int getHeight();

        int getFormat();

        @Nullable
        Object getConfiguration();
    }

    @RequiresApi(31)
    public static final class InputConfigApi31 extends InputConfigApi23 {

        public InputConfigApi31(@NonNull Object inputConfiguration) {
            super(inputConfiguration);
        }

        public InputConfigApi31(int width, int height, int format) {
            super(width, height, format);
        }

        /**
         * Asks the platform object itself, which this class may do because it is limited to SDK 31
         * and up; the Api23 parent answers false instead.
         */
        @Override
        public boolean isMultiResolution() {
            return ((InputConfiguration) getConfiguration()).isMultiResolution();
        }
    }

    @RequiresApi(23)
    public static class InputConfigApi23 implements InputConfigImpl {

        public InputConfigApi23(@NonNull Object inputConfiguration) {
            config = (InputConfiguration) inputConfiguration;
        }

        public InputConfigApi23(int width, int height, int format) {
            this(new InputConfiguration(width, height, format));
        }

        @Override
        public boolean isMultiResolution() {
            return false;
        }

        @Override
        public int getWidth() {
            return config.getWidth();
        }

        @Override
        public int getHeight() {
            return config.getHeight();
        }

        @Override
        public int getFormat() {
            return config.getFormat();
        }

        @Nullable
        @Override
        public Object getConfiguration() {
            return config;
        }

        @Override
        @NonNull
        public String toString() {
            return config.toString();
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof InputConfigImpl)) {
                return false;
            }
            // Matches any InputConfigImpl whose getConfiguration result equals this config, so
            // Api23 and Api31 impls over the same InputConfiguration compare equal.
            return Objects.equals(config, ((InputConfigImpl) obj).getConfiguration());
        }

        @Override
        public int hashCode() {
            return config.hashCode();
        }

        /**
         * Holds the result of the constructor cast; the getters, toString, equals and hashCode all
         * read this platform object directly.
         */
        public final InputConfiguration config;
    }

    /**
     * Platform-free impl that stores the three values itself, so getConfiguration has no camera2
     * object to return and yields null.
     */
    public static final class InputConfigValue implements InputConfigImpl {

        public InputConfigValue(int width, int height, int format) {
            this.width = width;
            this.height = height;
            this.format = format;
        }

        @Override
        public boolean isMultiResolution() {
            return false;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getFormat() {
            return format;
        }

        @Override
        @Nullable
        public Object getConfiguration() {
            return null;
        }

        @Override
        @SuppressLint("DefaultLocale")
        @NonNull
        public String toString() {
            // Uses the default locale, hence the lint suppression; width 1, height 2, format 3
            // gives InputConfiguration(w:1, h:2, format:3).
            return String.format(
                    "InputConfiguration(w:%d, h:%d, format:%d)", width, height, format);
        }

        @Override
        public boolean equals(Object obj) {
            // Only another InputConfigValue can match, and only when width, height and format are
            // all equal.
            if (!(obj instanceof InputConfigValue)) {
                return false;
            }
            final InputConfigValue otherConfig = (InputConfigValue) obj;
            return (otherConfig.getWidth() == width)
                    && (otherConfig.getHeight() == height)
                    && (otherConfig.getFormat() == format);
        }

        @Override
        public int hashCode() {
            // (h << 5) - h equals h * 31, and each field is folded in with XOR; for width 1,
            // height 2, format 3, h goes 31 ^ 1 = 30, then 2 ^ 930 = 928, then 3 ^ 28768 = 28771.
            int hashCode = 31;
            hashCode = hashCode ^ width;
            hashCode = height ^ ((hashCode << 5) - hashCode);
            hashCode = format ^ ((hashCode << 5) - hashCode);
            return hashCode;
        }

        public final int width;
        public final int height;
        public final int format;
    }
}
