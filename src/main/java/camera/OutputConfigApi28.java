/*
 * Adapts a camera2 OutputConfiguration for SDK 28, keeping the platform object itself in the
 * inherited configObject rather than a wrapper state. Surface removal, the shared-surface limit
 * and the physical camera id are forwarded straight to that object through getConfiguration. Its
 * check rejects any other stored type with IllegalArgumentException. The Surface constructors and
 * fromConfiguration all route through the Object constructor.
 */
package camera;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import androidx.core.util.Preconditions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(28)
public class OutputConfigApi28 extends OutputConfigBase {

    public OutputConfigApi28(@NonNull Object outputConfiguration) {
        super(outputConfiguration);
    }

    public OutputConfigApi28(@NonNull Surface surface) {
        this(new OutputConfiguration(surface));
    }

    public OutputConfigApi28(int surfaceGroupId, @NonNull Surface surface) {
        this(new OutputConfiguration(surfaceGroupId, surface));
    }

    @RequiresApi(28)
    public static OutputConfigApi28 fromConfiguration(@NonNull OutputConfiguration outputConfiguration) {
        return new OutputConfigApi28(outputConfiguration);
    }

    @Override
    public void removeSurface(@NonNull Surface surface) {
        ((OutputConfiguration) getConfiguration()).removeSurface(surface);
    }

    @Override
    public int getMaxSharedSurfaceCount() {
        return ((OutputConfiguration) getConfiguration()).getMaxSharedSurfaceCount();
    }

    @Override
    public void setPhysicalCameraId(@Nullable String physicalCameraId) {
        ((OutputConfiguration) getConfiguration()).setPhysicalCameraId(physicalCameraId);
    }

    @Override
    @Nullable
    public String getPhysicalCameraId() {
        return null;
    }

    @Override
    @NonNull
    public Object getConfiguration() {
        // Guards every cast in this class; an OutputConfigState from the SDK 24 path would fail
        // here.
        Preconditions.checkArgument(configObject instanceof OutputConfiguration);
        return configObject;
    }
}
