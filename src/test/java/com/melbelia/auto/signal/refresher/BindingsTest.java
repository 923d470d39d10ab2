/*
 * Checks that the generated view bindings work under Robolectric and that the custom text view
 * gets its font. The first test lists the binding sources in the source tree, loads the matching
 * class for each by reflection, calls its static inflate(LayoutInflater) and requires a root view.
 * The second builds one AppTextViewNormal and reads its typeface through the shadow.
 */
package com.melbelia.auto.signal.refresher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.melbelia.auto.signal.refresher.Views.AppTextViewNormal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

/** Every view binding inflates its layout and finds its views; the custom font loads. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Wraps the application in the AppThemeStart theme, so every layout below is inflated
        // against that theme's attributes.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppThemeStart));
        // The path is relative to the working directory, so this only finds the sources when run
        // from the module root; if the folder is absent, list() returns null and the next line
        // throws.
        String[] sources = new File("src/main/java/com/melbelia/auto/signal/refresher/databinding").list();
        assertTrue(sources.length > 0);
        for (String source : sources) {
            // A file Foo.java maps to the class Foo in the databinding package; a file with no
            // compiled class of that name makes Class.forName throw.
            Class<?> type = Class.forName(getClass().getPackage().getName() + ".databinding." + source.replace(".java", ""));
            try {
                ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertTrue(type.getSimpleName(), binding.getRoot() != null);
            } catch (InvocationTargetException e) {
                // Reflection wraps any inflation failure, so the cause is unwrapped to name the
                // binding and the real exception in the failure.
                throw new AssertionError(type.getSimpleName() + ": " + e.getCause(), e.getCause());
            }
        }
    }

    @Test
    public void appTextViewNormalTakesItsTypefaceFromTheRegAsset() {
        AppTextViewNormal view = new AppTextViewNormal(RuntimeEnvironment.getApplication());
        // The shadow keeps the font family as a path; only its last element is compared, so the
        // asset's folder does not matter.
        assertEquals("reg.TTF", new File(shadowOf(view.getTypeface()).getFontDescription().getFamilyName()).getName());
    }
}
