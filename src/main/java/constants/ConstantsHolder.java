/*
 * Holds one public string constant for other code to reference.
 */
package constants;

import androidx.annotation.NonNull;

public final class ConstantsHolder {

    @NonNull
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
}
