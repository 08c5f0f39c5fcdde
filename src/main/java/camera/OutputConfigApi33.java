/*
 * Extends the SDK 28 adapter with stream use case access on SDK 33, reading and writing the value
 * on the platform OutputConfiguration returned by getConfiguration. Its constructors mirror the
 * parent's and build the platform object directly from a surface and an optional group id.
 */
package camera;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(33)
public class OutputConfigApi33 extends OutputConfigApi28 {

    public OutputConfigApi33(@NonNull Object outputConfiguration) {
        super(outputConfiguration);
    }

    public OutputConfigApi33(@NonNull Surface surface) {
        this(new OutputConfiguration(surface));
    }

    public OutputConfigApi33(int surfaceGroupId, @NonNull Surface surface) {
        this(new OutputConfiguration(surfaceGroupId, surface));
    }

    @RequiresApi(33)
    public static OutputConfigApi33 fromConfiguration(@NonNull OutputConfiguration outputConfiguration) {
        return new OutputConfigApi33(outputConfiguration);
    }

    @Override
    public void setStreamUseCase(long streamUseCase) {
        if (streamUseCase != OutputConfiguration.SURFACE_GROUP_ID_NONE) {
            ((OutputConfiguration) getConfiguration()).setStreamUseCase(streamUseCase);
        }
    }

    @Override
    public long getStreamUseCase() {
        // Reads the value straight from the platform object, so it reflects whatever was last
        // stored there.
        return ((OutputConfiguration) getConfiguration()).getStreamUseCase();
    }
}
