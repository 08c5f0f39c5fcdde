/*
 * Adapts a camera2 OutputConfiguration for SDK 24 by storing it inside an OutputConfigState. That
 * state also carries the enabled flag and the physical camera id, which this level keeps outside
 * the platform object. The inherited configObject must hold that state: getConfiguration checks it
 * and unwraps the platform object, and getSurface and getSurfaceGroupId read through it. The
 * Surface constructors and fromConfiguration build the state before handing it to the Object
 * constructor.
 */
package camera;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

import androidx.core.util.Preconditions;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(24)
public class OutputConfigApi24 extends OutputConfigApi24Base {

    /**
     * The argument must be an OutputConfigState; anything else makes getConfiguration and the
     * state accessors fail on first use.
     */
    public OutputConfigApi24(@NonNull Object outputConfiguration) {
        super(outputConfiguration);
    }

    public OutputConfigApi24(@NonNull Surface surface) {
        this(new OutputConfigState(new OutputConfiguration(surface)));
    }

    public OutputConfigApi24(int surfaceGroupId, @NonNull Surface surface) {
        this(new OutputConfigState(new OutputConfiguration(surfaceGroupId, surface)));
    }

    @RequiresApi(24)
    public static OutputConfigApi24 fromConfiguration(@NonNull OutputConfiguration obj) {
        return new OutputConfigApi24(new OutputConfigState(obj));
    }

    @Override
    public boolean isEnabled() {
        return ((OutputConfigState) configObject).enabled;
    }

    @Override
    public void markEnabled() {
        ((OutputConfigState) configObject).enabled = true;
    }

    @Override
    @NonNull
    public List<Surface> getSurfaces() {
        // Holds exactly one entry, the single surface of the platform object, and the returned
        // list cannot be modified.
        return Collections.singletonList(getSurface());
    }

    @Override
    public void setPhysicalCameraId(@Nullable String physicalCameraId) {
        ((OutputConfigState) configObject).physicalId = physicalCameraId;
    }

    @Override
    @Nullable
    public String getPhysicalCameraId() {
        return ((OutputConfigState) configObject).physicalId;
    }

    @Override
    @NonNull
    public Object getConfiguration() {
        Preconditions.checkArgument(configObject instanceof OutputConfigState);
        return ((OutputConfigState) configObject).configuration;
    }

    @Override
    @Nullable
    public Surface getSurface() {
        return ((OutputConfiguration) getConfiguration()).getSurface();
    }

    @Override
    public int getSurfaceGroupId() {
        return ((OutputConfiguration) getConfiguration()).getSurfaceGroupId();
    }

    /**
     * Mutable holder whose equals and hashCode cover all three fields, so changing enabled or
     * physicalId changes both results and can strand an instance already stored in a hash-based
     * collection.
     */
    public static final class OutputConfigState {

        public OutputConfigState(@NonNull OutputConfiguration configuration) {
            this.configuration = configuration;
        }

        @NonNull
        public final OutputConfiguration configuration;
        public boolean enabled;
        @Nullable
        public String physicalId;

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof OutputConfigState)) {
                return false;
            }
            final OutputConfigState other = (OutputConfigState) o;
            return Objects.equals(configuration, other.configuration)
                    && enabled == other.enabled
                    && Objects.equals(physicalId, other.physicalId);
        }

        @Override
        public int hashCode() {
            // Uses the same multiply-by-31 fold, counting enabled as 1 or 0 and a null physicalId
            // as 0.
            int hashCode = 31;
            hashCode = configuration.hashCode() ^ hashCode;
            hashCode = (enabled ? 1 : 0) ^ ((hashCode << 5) - hashCode);
            hashCode = (physicalId == null ? 0 : physicalId.hashCode()) ^ ((hashCode << 5) - hashCode);
            return hashCode;
        }
    }
}
