/*
 * Robolectric tests of the phone info screen, reached through MainActivityTest's helpers. Cameras
 * are registered on ShadowCamera with picture sizes, and the device's make, model and display are
 * set with ShadowBuild and qualifiers before launch. This lets the screen's camera megapixels,
 * model, density, resolution and size be checked as exact text.
 */
package com.melbelia.auto.signal.refresher.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melbelia.auto.signal.refresher.Activity.HomeFlow.text;

import android.hardware.Camera;

import com.melbelia.auto.signal.refresher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class PhoneInfoActivityTest {

    /**
     * Registers the camera's facing, then sets its picture-size-values string, which the screen
     * reads to find each camera's largest size.
     */
    private static void addCamera(int id, int facing, String picture_sizes) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
        Camera camera = Camera.open(id);
        camera.getParameters().set("picture-size-values", picture_sizes);
        camera.release();
    }

    @Test
    public void showsCamerasScreenAndModelThenBackOpensMain() {
        // The model text joins the manufacturer and the model with a space.
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Volt 5");
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "4000x3000,1920x1080");
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, "1280x720,2592x1944");
        // 360 x 640 dp at xhdpi, twice the baseline, gives 720 x 1280 px at 320 dpi.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi");

        PhoneInfoActivity activity = MainActivityTest.open(MainActivityTest.launch(), R.id.rl_phone_info, PhoneInfoActivity.class);

        // 12,000,000 / 1,024,000 pixels rounds up to 12; 5,038,848 / 1,024,000 to 5
        assertEquals("12 MP", text(activity, R.id.tv_back_camera_value));
        assertEquals("5 MP", text(activity, R.id.tv_front_camera_value));
        assertEquals("Acme Volt 5", text(activity, R.id.tv_model_name));
        assertEquals("320 PPI", text(activity, R.id.tv_density_value));
        // 720 x 1280 px, the height shown with twice the 48 px (24 dp) status bar: 720 x 1376,
        // and at 320 dpi a diagonal of 4.9 inches
        assertEquals("720 x 1376", text(activity, R.id.tv_resolution_value));
        // sqrt(720² + 1376²) ≈ 1553 px, and 1553 / 320 ≈ 4.85, which is shown as 4.9.
        assertEquals("4.9 Inches", text(activity, R.id.tv_size_value));
        // read from the host's cpufreq statistics, where it has them
        assertTrue(text(activity, R.id.tv_cpu_value), text(activity, R.id.tv_cpu_value).matches("-?\\d+\\.\\d GHz"));

        // Back starts MainActivity.
        activity.findViewById(R.id.iv_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCameraThatCannotBeReadIsSkipped() {
        // cameras 0 and 2 list no picture sizes, so reading them fails
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "");
        // Each facing has one unreadable camera and one readable camera, so a value appears for
        // each facing only if the empty one is passed over.
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_BACK, "4000x3000");
        addCamera(2, Camera.CameraInfo.CAMERA_FACING_FRONT, "");
        addCamera(3, Camera.CameraInfo.CAMERA_FACING_FRONT, "1280x720");

        PhoneInfoActivity activity = MainActivityTest.open(MainActivityTest.launch(), R.id.rl_phone_info, PhoneInfoActivity.class);

        assertEquals("12 MP", text(activity, R.id.tv_back_camera_value));
        // 1280 x 720 = 921,600 pixels, which is below 1,024,000 and still rounds up to 1.
        assertEquals("1 MP", text(activity, R.id.tv_front_camera_value));
    }
}
