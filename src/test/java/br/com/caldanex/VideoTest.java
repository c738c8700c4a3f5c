package br.com.caldanex;

import static br.com.caldanex.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import br.com.caldanex.Constants.Constants;
import br.com.caldanex.screencapture.ScreenRecordObj;
import br.com.caldanex.screencapture.VideoTemplates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Video export with template 01, and screen recording. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoTest {

    @Test
    public void template01ExportsAndSharesTemplate02Tells() throws Exception {
        File folder = new File(Constants.SreenCapture.VideoSavedPath);
        folder.mkdirs();
        File capture = new File(folder, "caldanex-hugo-video.mp4");
        Process p = new ProcessBuilder("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=320x480:rate=30",
                "-t", "3", "-pix_fmt", "yuv420p", capture.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("Video_UnityYCrop", 40).putInt("Video_UnityHeightAreaUseful", 440)
                .putString("lastSentenceTranslated", "Bom dia").commit();
        VideoTemplates screen = Robolectric.buildActivity(VideoTemplates.class).setup().get();
        screen.findViewById(R.id.model01).performClick();
        assertTrue(screen.progressBar.isShowing());
        Intent share = null;
        for (int i = 0; i < 600 && share == null; i++) {
            Thread.sleep(100);
            idle();
            share = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull(share);
        assertTrue(!screen.progressBar.isShowing());
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        File exported = new File(((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(folder.getAbsoluteFile(), exported.getParentFile().getAbsoluteFile());
        assertTrue(exported.length() > 0);

        long exportedAt = exported.lastModified();
        screen.findViewById(R.id.model01).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
        assertEquals(exportedAt, exported.lastModified());

        screen.findViewById(R.id.model02).performClick();
        assertEquals(screen.getString(R.string.label_more_video_templates_soon),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void recordingAsksPermissionThenCapture() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenRecordObj recorder = new ScreenRecordObj(host);
        final List<String> calls = new ArrayList<>();
        ScreenRecordObj.callbackPermission permission = new ScreenRecordObj.callbackPermission() {
            @Override
            public void denied() {
                calls.add("denied");
            }

            @Override
            public void granted() {
                calls.add("granted");
            }
        };
        recorder.isPermissionGrantedForVideoCapture(permission);
        assertEquals(ScreenRecordObj.Requests.RECORD_SCREEN_REQUEST_PERMISSIONS,
                shadowOf(host).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        recorder.isPermissionGrantedForVideoCapture(permission);
        assertEquals(List.of("denied", "granted"), calls);

        ScreenRecordObj.callbackOnPermissionRequest answer = new ScreenRecordObj.callbackOnPermissionRequest() {
            @Override
            public void allowed() {
                calls.add("allowed");
            }

            @Override
            public void notAllowed() {
                calls.add("notAllowed");
            }
        };
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        recorder.PermissionsRequest(10, answer, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        recorder.PermissionsRequest(10, answer, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("denied", "granted", "allowed", "notAllowed"), calls);

        recorder.setVideoSize(360, 640);
        recorder.startRecorder();
        assertEquals(ScreenRecordObj.Requests.RECORD_SCREEN_REQUEST_CODE,
                shadowOf(host).getNextStartedActivityForResult().requestCode);
        assertTrue(new File(Constants.SreenCapture.VideoSavedPath).isDirectory());
        assertEquals(recorder.getVideoURLPath(), Constants.SreenCapture.VideoSavedPath + "caldanex-hugo-video.mp4");
    }
}
