package camera;

import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds the wrapped platform configuration for OutputConfigApi28 and OutputConfigApi33. Below
 * API 33 there is no stream use case: setting one does nothing and -1 is reported.
 */
public abstract class OutputConfigBase {

    protected final Object configObject;

    public OutputConfigBase(@NonNull Object configObject) {
        this.configObject = configObject;
    }

    public abstract void removeSurface(@NonNull Surface surface);

    public abstract int getMaxSharedSurfaceCount();

    public abstract void setPhysicalCameraId(@Nullable String physicalCameraId);

    @Nullable
    public abstract String getPhysicalCameraId();

    @NonNull
    public abstract Object getConfiguration();

    public void setStreamUseCase(long streamUseCase) {
    }

    public long getStreamUseCase() {
        return -1;
    }
}
