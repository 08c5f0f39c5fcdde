/*
 * Base for an API 24 output configuration wrapper: it keeps the configuration object handed to the
 * constructor, and subclasses answer the abstract queries and updates from it.
 */
package camera;

import android.view.Surface;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds the wrapped configuration object; OutputConfigApi24 answers every call from it.
 */
public abstract class OutputConfigApi24Base {

    protected final Object configObject;

    /**
     * The object is stored as given and, the field being final, never replaced.
     */
    public OutputConfigApi24Base(@NonNull Object configObject) {
        this.configObject = configObject;
    }

    public abstract boolean isEnabled();

    public abstract void markEnabled();

    @NonNull
    public abstract List<Surface> getSurfaces();

    public abstract void setPhysicalCameraId(@Nullable String physicalCameraId);

    @Nullable
    public abstract String getPhysicalCameraId();

    @NonNull
    public abstract Object getConfiguration();

    @Nullable
    public abstract Surface getSurface();

    public abstract int getSurfaceGroupId();
}
