/*
 * Robolectric tests for the camera translation screen, each building CameraTransActivity online
 * and then feeding its view model a recognition result through recognise, which invokes the app's
 * success callback with an ML Kit Text holding one block. Before that call a test may give the
 * screen a picture: a gallery result, a JPEG Image frame passed to saveImage, or a bitmap set
 * straight on the note view. Every test then polls until the view model's step state reaches 2
 * before checking the overlays, the note view, the saved file or the tapped block's sheet. The
 * back end started once for the class answers "hello world" with "hola mundo", and the tests'
 * expectations rest on that answer.
 */
package com.tools.web.hi.browser.ui.translate.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import app.news.sync.TranslatedBlock;
import com.google.mlkit.vision.text.Text;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.internal.Ref;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Camera translation (job 42): there is no camera or OCR model here, so the recognizer's answer for a photo (one
 * text block) is handed to the app's success callback; the screen then shows the block translated over the photo.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTransTest {
    /**
     * Runs once before any test of the class, so every translation request made after recognise
     * reaches the same shared back end.
     */
    @BeforeClass
    public static void server() throws Exception {
        server.BackendServer.startShared();
    }

    @Test
    public void recognisedTextIsTranslatedOverThePhoto() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The active network gets only the internet capability, so code reading its capabilities
        // sees internet access; the other tests reach the same state through
        // Screens.networkValidated.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        CameraTransActivity screen = Robolectric.buildActivity(CameraTransActivity.class,
                new Intent(app, CameraTransActivity.class)).setup().get();
        // The view model is fetched through the companion's accessor with the screen as argument,
        // and it is the object recognise feeds.
        CameraVM vm = CameraTransActivity.Companion.getCameraVM(screen);

        recognise(vm);

        // The result of passTime is dropped here, so a timeout shows up on the next line as a
        // wrong step value rather than a failed wait.
        com.tools.web.hi.browser.Screens.passTime(8000, () -> Integer.valueOf(2).equals(vm.getStepState().getValue()));
        assertEquals(Integer.valueOf(2), vm.getStepState().getValue());
        // One recognised block yields one entry in the notes state.
        assertEquals(1, vm.getNotesState().getValue().size()); // one overlay for the one block
        TranslatedBlock block = (TranslatedBlock) vm.getNotesState().getValue().get(0);
        assertEquals("hola mundo", block.getTranslate());
        // Rect.contains takes left and top as inclusive and right and bottom as exclusive, so the
        // point (20,20) lies inside the box from 10,10 to 300,60 that recognise supplies: 10 ≤ 20
        // < 300 and 10 ≤ 20 < 60.
        assertTrue(block.getRect().contains(20, 20));
    }

    /** A picture picked from the gallery shows in place of the camera's preview, and its translated block over it. */
    @Test
    public void galleryPictureShowsWithItsTranslations() throws Exception {
        android.app.Application application = RuntimeEnvironment.getApplication();
        com.tools.web.hi.browser.Screens.networkValidated();
        CameraTransActivity screen = Robolectric.buildActivity(CameraTransActivity.class,
                new Intent(application, CameraTransActivity.class)).setup().get();
        CameraVM vm = CameraTransActivity.Companion.getCameraVM(screen);
        app.ui.binding.CameraBinding binding = (app.ui.binding.CameraBinding) screen.getBinding();
        // A 400 by 200 black JPEG is written with the JVM's ImageIO into the cache directory, so a
        // file Uri can point to it.
        java.io.File picture = new java.io.File(application.getCacheDir(), "picked.jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(400, 200, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picture);

        binding.zoomInButton.performClick(); // the gallery button (CameraVMCommands.cmdSeven, action 3)
        // The gallery button must start its picker for a result, and that intent is the one
        // answered below.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answering with RESULT_OK and the file's Uri hands the screen the picture as if the user
        // had picked it.
        shadowOf(screen).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // The bitmap reaches the note view asynchronously, so recognition is run only once the
        // picture is in place.
        assertTrue(com.tools.web.hi.browser.Screens.passTime(5000, () -> binding.noteView.getBmp() != null));
        recognise(vm);
        assertTrue(com.tools.web.hi.browser.Screens.passTime(8000, () -> Integer.valueOf(2).equals(vm.getStepState().getValue())));
        // isShown needs the view and all of its ancestors visible, and positive sizes mean it has
        // been laid out.
        assertTrue(binding.noteView.isShown() && binding.noteView.getWidth() > 0 && binding.noteView.getHeight() > 0);
        assertEquals(1, vm.getNotesState().getValue().size()); // the block drawn over the picture
    }

    /** The shutter's photo (the image reader's frame, which the screen's saveImage writes and decodes) shows in place of the preview and is read. */
    @Test
    public void shutterPhotoShowsWithItsTranslations() throws Exception {
        android.app.Application application = RuntimeEnvironment.getApplication();
        com.tools.web.hi.browser.Screens.networkValidated();
        CameraTransActivity screen = Robolectric.buildActivity(CameraTransActivity.class,
                new Intent(application, CameraTransActivity.class)).setup().get();
        CameraVM vm = CameraTransActivity.Companion.getCameraVM(screen);
        app.ui.binding.CameraBinding binding = (app.ui.binding.CameraBinding) screen.getBinding();
        // The same 400 by 200 JPEG is encoded in memory this time, and its bytes are wrapped in
        // the buffer the single plane returns.
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(400, 200, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        java.nio.ByteBuffer bytes = java.nio.ByteBuffer.wrap(jpeg.toByteArray());
        // Both strides are 0; only the buffer carries data.
        android.media.Image.Plane plane = new android.media.Image.Plane() {
            @Override public int getRowStride() { return 0; }
            @Override public int getPixelStride() { return 0; }
            @Override public java.nio.ByteBuffer getBuffer() { return bytes; }
        };
        // The frame reports JPEG format and the same 400 by 200 size as the encoded bytes, and its
        // close does nothing.
        android.media.Image frame = new android.media.Image() {
            @Override public int getFormat() { return android.graphics.ImageFormat.JPEG; }
            @Override public int getWidth() { return 400; }
            @Override public int getHeight() { return 200; }
            @Override public long getTimestamp() { return 0; }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
            @Override public Plane[] getPlanes() { return new Plane[] {plane}; }
            @Override public void close() {}
        };
        java.io.File file = new java.io.File(application.getCacheDir(), "shot.jpg");
        // saveImage is a suspend function, so from Java it is called inside the launched block
        // with that block's continuation as its last argument; it runs on the IO dispatcher in
        // GlobalScope while the test thread goes on polling.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(),
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, done) -> screen.saveImage(frame, file, done));

        // Both the loading flag and the note view's bitmap must be set before recognition is fed
        // in.
        assertTrue(com.tools.web.hi.browser.Screens.passTime(5000, () -> Boolean.TRUE.equals(vm.getLoadingState().getValue())
                && binding.noteView.getBmp() != null));
        recognise(vm);
        assertTrue(com.tools.web.hi.browser.Screens.passTime(8000, () -> Integer.valueOf(2).equals(vm.getStepState().getValue())));
        assertTrue(binding.noteView.isShown() && binding.noteView.getWidth() > 0 && binding.noteView.getHeight() > 0);
        assertEquals(1, vm.getNotesState().getValue().size());
    }

    /** The save button writes the picture, with its translations drawn in, to the translation pictures' folder. */
    @Test
    public void translatedPhotoIsSaved() throws Exception {
        android.app.Application application = RuntimeEnvironment.getApplication();
        // Storage access is granted before the screen starts, ahead of the save.
        com.tools.web.hi.browser.Screens.storageGranted();
        com.tools.web.hi.browser.Screens.networkValidated();
        CameraTransActivity screen = Robolectric.buildActivity(CameraTransActivity.class,
                new Intent(application, CameraTransActivity.class)).setup().get();
        CameraVM vm = CameraTransActivity.Companion.getCameraVM(screen);
        app.ui.binding.CameraBinding binding = (app.ui.binding.CameraBinding) screen.getBinding();
        // A blank 400 by 200 ARGB bitmap is set directly, with no picker or camera involved.
        binding.noteView.setBmp(android.graphics.Bitmap.createBitmap(400, 200, android.graphics.Bitmap.Config.ARGB_8888));
        recognise(vm);
        assertTrue(com.tools.web.hi.browser.Screens.passTime(8000, () -> Integer.valueOf(2).equals(vm.getStepState().getValue())));

        // The check below counts exactly one file, so it holds only while this folder starts
        // empty.
        java.io.File dir = new java.io.File(app.news.sync.TranslateHelper.INSTANCE.getHbDir());
        binding.zoomOutButton.performClick(); // the save button (CameraVMCommands.cmdEight, action 5)
        assertTrue(com.tools.web.hi.browser.Screens.passTime(5000, () -> dir.listFiles() != null && dir.listFiles().length == 1
                && dir.listFiles()[0].getName().endsWith(".jpg") && dir.listFiles()[0].length() > 0));
    }

    /** A tap on a translated block opens the sheet with the read text, its translation, Share, which sends the translation, and Copy. */
    @Test
    public void tappedBlockOpensTheTranslationSheet() throws Exception {
        android.app.Application application = RuntimeEnvironment.getApplication();
        com.tools.web.hi.browser.Screens.networkValidated();
        CameraTransActivity screen = Robolectric.buildActivity(CameraTransActivity.class,
                new Intent(application, CameraTransActivity.class)).setup().get();
        CameraVM vm = CameraTransActivity.Companion.getCameraVM(screen);
        recognise(vm);
        assertTrue(com.tools.web.hi.browser.Screens.passTime(8000, () -> Integer.valueOf(2).equals(vm.getStepState().getValue())));

        ((app.ui.binding.CameraBinding) screen.getBinding()).noteView.onTouchEvent(
                android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 20, 20, 0));
        // The fragment may be attached before its dialog exists, so the wait requires the dialog
        // as well.
        assertTrue(com.tools.web.hi.browser.Screens.passTime(3000, () -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof app.camera.CameraDlgFragment && ((app.camera.CameraDlgFragment) f).getDialog() != null)));
        // The texts are searched in the dialog window's decor view, not in the activity's views.
        android.view.View window = ((app.camera.CameraDlgFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.camera.CameraDlgFragment).findFirst().get()).requireDialog().getWindow().getDecorView();
        android.view.View share = com.tools.web.hi.browser.Screens.find(window, "Share");
        assertTrue(com.tools.web.hi.browser.Screens.find(window, "hello world") != null
                && com.tools.web.hi.browser.Screens.find(window, "hola mundo") != null && share != null);
        share.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // Share starts a chooser, and the wrapped intent in its EXTRA_INTENT carries the
        // translation as EXTRA_TEXT.
        assertEquals("hola mundo", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        Thread.sleep(600); // clicks share one 500 ms debounce, on the wall clock
        com.tools.web.hi.browser.Screens.touch(window, "Copy"); // copies the translation
        android.content.ClipboardManager clipboard = application.getSystemService(android.content.ClipboardManager.class);
        // Copy puts the translation in the first item of the primary clip.
        assertEquals("hola mundo", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Hands the screen what ML Kit's task hands its success listener after process(image): one block, "hello world", at 10,10-300,60. */
    private static void recognise(CameraVM vm) {
        // The corner points run clockwise from the top-left and match the box's edges.
        Rect box = new Rect(10, 10, 300, 60);
        List<Point> corners = Arrays.asList(new Point(10, 10), new Point(300, 10), new Point(300, 60), new Point(10, 60));
        Text photo = new Text("hello world", Collections.singletonList(
                new Text.TextBlock("hello world", box, corners, "en", new Matrix(), Collections.emptyList())));
        // A fresh LongRef, the language "en", 0 and a binder around the view model build the
        // callback; invoke delivers the Text the way a successful process(image) task would.
        new app.news.sync.PermissionCallback(new Ref.LongRef(), "en", 0, new app.camera.CameraVideoBinder(vm, 0)).invoke(photo);
    }
}
