/*
 * GPU stand-in (stubs/, named in the README): the device reports OpenGL ES 2.0, which GPUImage
 * requires before it can be made. Everything else is Robolectric's own ShadowActivityManager.
 */
package gpu;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

@Implements(ActivityManager.class)
public class ShadowGlesActivityManager extends ShadowActivityManager {

    @Implementation
    @Override
    protected ConfigurationInfo getDeviceConfigurationInfo() {
        ConfigurationInfo info = new ConfigurationInfo();
        // A fixed ES 2.0 answer, where ActivityManager reports the device's real one.
        info.reqGlEsVersion = 0x20000;
        return info;
    }
}
