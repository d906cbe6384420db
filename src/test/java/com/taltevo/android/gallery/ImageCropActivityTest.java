/*
 * Runs the uCrop-based crop screen on real PNG files made in a temporary folder. start passes the
 * source and target as file URIs, with a 1:1 aspect and a 50 by 50 output limit. The tests wait
 * for the image to load, then check cropping into the target, rotating and restoring the original,
 * and that a load error is logged while the screen stays open.
 */
package com.taltevo.android.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.taltevo.android.Await;
import com.taltevo.android.R;
import com.yalantis.ucrop.view.GestureCropImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

/**
 * Native graphics mode gives real bitmap decoding and drawing, which the crop and the decoded
 * output size rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCropActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ImageCropActivity start(File input, File output) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCropActivity.class)
                .putExtra("cropImageUri", Uri.fromFile(input))
                .putExtra("resultPath", Uri.fromFile(output))
                .putExtra("aspectX", 1).putExtra("aspectY", 1)
                .putExtra("outputX", 50).putExtra("outputY", 50);
        return Robolectric.buildActivity(ImageCropActivity.class, intent).setup().get();
    }

    private File image() throws IOException {
        File input = folder.newFile("photo.png");
        // The image is 300 by 200 with only its left half filled, so it is not square and the crop
        // has to change its shape.
        BufferedImage picture = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        picture.getGraphics().fillRect(0, 0, 150, 200);
        ImageIO.write(picture, "png", input);
        return input;
    }

    private static void click(Activity activity, int id) {
        SystemClock.sleep(1000);
        activity.findViewById(id).performClick();
    }

    @Test
    public void cropsIntoTheResultPath() throws Exception {
        File output = new File(folder.getRoot(), "cropped.jpg");
        ImageCropActivity activity = start(image(), output);
        GestureCropImageView crop = activity.findViewById(com.yalantis.ucrop.R.id.image_view_crop);
        // The image loads asynchronously, so the test polls until the view has a drawable before
        // pressing apply.
        Await.until(() -> crop.getDrawable() != null);

        click(activity, R.id.button_apply);
        Await.until(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(output.getAbsolutePath(), result.getStringExtra("result-path"));
        assertTrue(result.getBooleanExtra("need_compress", false));
        Bitmap cropped = BitmapFactory.decodeFile(output.getAbsolutePath());
        // The 1:1 aspect makes the output square, and outputX and outputY cap each side at 50.
        assertEquals(cropped.getWidth(), cropped.getHeight());
        assertTrue(cropped.getWidth() <= 50);
    }

    @Test
    public void rotateThenOriginalThenBack() throws Exception {
        ImageCropActivity activity = start(image(), new File(folder.getRoot(), "out.jpg"));
        GestureCropImageView crop = activity.findViewById(com.yalantis.ucrop.R.id.image_view_crop);
        Await.until(() -> crop.getDrawable() != null);
        // Lets a second of main-looper time pass before the scale is recorded as the baseline for
        // the loaded image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        float loadedScale = crop.getCurrentScale();
        View originalText = activity.findViewById(R.id.original_text);
        // The original option stays disabled while the image is unchanged and becomes enabled once
        // it has been rotated.
        assertFalse(originalText.isEnabled());

        click(activity, R.id.img_rotate);
        // One press of the rotate control turns the image by -90 degrees, give or take half a
        // degree.
        assertEquals(-90f, crop.getCurrentAngle(), 0.5f);
        assertTrue(originalText.isEnabled());

        click(activity, R.id.originalLayout);
        // Two seconds of looper time let the restore run to its end. Angle and scale are then
        // compared with the loaded state, the scale to within a thousandth of itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0f, crop.getCurrentAngle(), 0.5f);
        assertEquals(loadedScale, crop.getCurrentScale(), loadedScale / 1000);
        assertFalse(originalText.isEnabled());

        click(activity, R.id.button_back);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aCropErrorIsLoggedAndTheScreenStays() throws Exception {
        ImageCropActivity activity = start(new File(folder.getRoot(), "missing.png"), new File(folder.getRoot(), "out.jpg"));
        // A missing source file makes loading fail: the failure appears as a log entry under the
        // handleCropError tag, and the activity does not finish.
        Await.until(() -> !ShadowLog.getLogsForTag("handleCropError").isEmpty());
        assertFalse(activity.isFinishing());
    }
}
