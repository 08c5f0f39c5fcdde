// Stand-in for the MSA OAID SDK's device-ID service: answers this device's OAID, a random id kept in the app's private files.
package com.bun.miitmdid;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public final class DeviceIdService {

    private DeviceIdService() {
    }

    /**
     * Returns the OAID of this device; the same id on every call and after a restart of the app.
     * The certificate is what the SDK needs to answer; this stand-in does not check it.
     */
    public static synchronized String getOAID(Context context, String certPem) {
        File file = new File(context.getFilesDir(), "msa_oaid");
        try {
            if (file.exists()) {
                return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
            String oaid = UUID.randomUUID().toString();
            Files.write(file.toPath(), oaid.getBytes(StandardCharsets.UTF_8));
            return oaid;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
