/*
 * Records the device screen to an MP4 file through MediaProjection and MediaRecorder, and handles
 * the storage permission that writing the file needs. The caller checks permission with
 * isPermissionGrantedForVideoCapture and hands the permission result to PermissionsRequest.
 * startRecorder prepares the recorder. It then starts recording at once when a projection is held,
 * or else launches the system capture consent screen, whose result must go to
 * createMediaProjectionCallback to build the projection and virtual display and start recording.
 * stopRecorder, or the projection's own stop callback, resets the recorder and releases the
 * display and projection, so the next start asks for consent again.
 */
package br.com.caldanex.screencapture;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import androidx.annotation.NonNull;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.View;

import br.com.caldanex.Constants.Constants;
import br.com.caldanex.R;

import java.io.IOException;

/**
 * ESSA VERSÃO É PARA GRAVAR A TELA EM ANDROID 5.0 OU SUPERIOR
 */
public class ScreenRecordObj {

    /**
     * Fixed file name, so each recording overwrites the previous one at the same path.
     */
    public String videoUrlPath;
    /**
     * One recorder is reused for every recording; reset() puts it back in the idle state after
     * each stop or failed prepare so initRecorder can configure it again.
     */
    private MediaRecorder mMediaRecorder;
    /**
     * Read once in the constructor and handed to the virtual display as its dpi.
     */
    private int mScreenDensity;
    private MediaProjectionManager mProjectionManager;
    /**
     * The same size feeds the encoder and the virtual display, so the mirrored screen fills the
     * frame exactly; both values are read in initRecorder and createVirtualDisplay.
     */
    private int DISPLAY_WIDTH = 720;
    private int DISPLAY_HEIGHT = 1280;
    String video_Name;
    public MediaProjectionCallback mMediaProjectionCallback;
    /**
     * Non-null only from createMediaProjectionCallback until teardown; shareScreen uses null to
     * decide whether the consent screen is needed.
     */
    private MediaProjection mMediaProjection;
    /**
     * Its non-null state also gates the projection teardown in stopScreenSharing.
     */
    private VirtualDisplay mVirtualDisplay;
    private Activity mainActivity;

    /**
     * denied fires before the permission request is sent, and granted fires only when the
     * permission is already held.
     */
    public interface callbackPermission {
        void denied();

        void granted();
    }

    /**
     * Fired from PermissionsRequest once the user has answered the permission dialog.
     */
    public interface callbackOnPermissionRequest {
        void allowed();

        void notAllowed();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScreenRecordObj(Activity activity) {
        mainActivity = activity;
        videoUrlPath = Constants.SreenCapture.VideoSavedPath + "caldanex-hugo-video.mp4";
        // MediaRecorder cannot create the output file in a missing folder; mkdirs just returns
        // false when the folder already exists.
        new java.io.File(Constants.SreenCapture.VideoSavedPath).mkdirs();
        DisplayMetrics metrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mScreenDensity = metrics.densityDpi;
        mMediaRecorder = new MediaRecorder();
        mProjectionManager = (MediaProjectionManager) mainActivity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }


    /**
     * On a missing permission this calls denied and then starts a request, so the final answer
     * reaches the caller only through PermissionsRequest.
     */
    public void isPermissionGrantedForVideoCapture(final callbackPermission callback) {

        if (ContextCompat.checkSelfPermission(mainActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            callback.denied();

            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check the "Don't ask again" checkbox.
            if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The snackbar stays until dismissed, and only tapping its action sends the
                // request.
                Snackbar.make(mainActivity.findViewById(android.R.id.content), R.string.label_permissions_recorder_video, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.label_permissions_recorder_video, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Request permission
                                ActivityCompat.requestPermissions(mainActivity,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        Requests.RECORD_SCREEN_REQUEST_PERMISSIONS);

                            }
                        })
                        .show();

            } else {
                // Request permission. It's possible this can be auto answered if device policy
                // sets the permission in a given state or the user denied the permission
                // previously and checked "Never ask again".

                ActivityCompat.requestPermissions(mainActivity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        Requests.RECORD_SCREEN_REQUEST_PERMISSIONS);
            }


        } else {
            // Write Storage permission is already available
            callback.granted();

        }
    }

    /**
     * Takes effect at the next initRecorder and createVirtualDisplay; a recording already running
     * keeps its old size.
     */
    public void setVideoSize(int width, int height) {
        DISPLAY_WIDTH = width;
        DISPLAY_HEIGHT = height;
        Log.i("Hand Talk Debug ->", "VideoSizeCapture setting up. " + width + " x " + height);
    }

    // ---------------------------- TESTS ----------------
    public void testVideoRecord() {

        // A Handler built without a Looper binds to the calling thread's looper, so this must be
        // called on a looper thread such as the main thread.
        Handler h = new Handler();

        startRecorder();

        // Gives a clip of about three seconds when a projection is already held; otherwise the
        // consent screen is showing when the stop runs.
        h.postDelayed(new Runnable() {
            public void run() {
                stopRecorder();
            }
        }, 3000);
    }
    // --------------------- END TESTS --------------------

    public void startRecorder() {
        Log.i("Hand Talk Debug ->", "ScreenRecordObj -> startRecorder()");
        // Order matters: the recorder must be prepared before shareScreen, because
        // createVirtualDisplay takes mMediaRecorder.getSurface(), which exists only after prepare
        // for a SURFACE source. A recorder that failed to prepare is not started.
        if (initRecorder()) shareScreen();
    }

    public void stopRecorder() {
        try {

            // If stop throws, for example when nothing was recorded, the catch still resets the
            // recorder and stops the sharing, so the next start begins clean.
            mMediaRecorder.stop();
            // reset() returns the recorder to idle so initRecorder can set its source and format
            // again.
            mMediaRecorder.reset();
            Log.i("Hand Talk Debug ->", "ScreenRecordObj -> stopRecorder()");
            stopScreenSharing();

        } catch (Exception e) {
            Log.e("Hand Talk Debug ->", "stopRecorder() ERROR: " + e.getMessage());
            mMediaRecorder.reset();
            stopScreenSharing();

        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void shareScreen() {
        // Without a projection, recording cannot start here; the recorder stays prepared until
        // createMediaProjectionCallback starts it.
        if (mMediaProjection == null) {
            startPermissionCreateScreenCaptureIntentAgain(mainActivity);
        } else {
            mVirtualDisplay = createVirtualDisplay();
            mMediaRecorder.start();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void startPermissionCreateScreenCaptureIntentAgain(Activity activity) {
        // The user's answer returns to the activity's result callback under
        // RECORD_SCREEN_REQUEST_CODE.
        activity.startActivityForResult((mProjectionManager.createScreenCaptureIntent()), Requests.RECORD_SCREEN_REQUEST_CODE);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private VirtualDisplay createVirtualDisplay() {

        // The virtual display renders into the recorder's input surface, and AUTO_MIRROR fills it
        // with the default display's content at DISPLAY_WIDTH x DISPLAY_HEIGHT; "MainActivity" is
        // only the display's label.
        return mMediaProjection.createVirtualDisplay("MainActivity",
                DISPLAY_WIDTH, DISPLAY_HEIGHT, mScreenDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mMediaRecorder.getSurface(), null /*Callbacks*/, null
                /*Handler*/);
    }


    public String getVideoURLPath() {
        return videoUrlPath;
    }

    /**
     * Maps each Surface rotation constant to an orientation hint in degrees, for example
     * ROTATION_0 to 90 and ROTATION_180 to 270.
     */
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean initRecorder() {

        try {

            // SURFACE makes the recorder take frames from getSurface() rather than a camera;
            // MediaRecorder needs the source set before the output format, and the format before
            // the file, size and encoder.
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setOutputFile(getVideoURLPath());
            mMediaRecorder.setVideoSize(DISPLAY_WIDTH, DISPLAY_HEIGHT);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // 2048 * 1000 = 2,048,000 bits per second, about 2 Mbit/s, at 30 frames per second.
            mMediaRecorder.setVideoEncodingBitRate(2048 * 1000);
            mMediaRecorder.setVideoFrameRate(30);

            int rotation = mainActivity.getWindowManager().getDefaultDisplay().getRotation();
            int orientation = ORIENTATIONS.get(rotation + 90);
            mMediaRecorder.setOrientationHint(orientation);


            // After prepare, getSurface() returns the surface that createVirtualDisplay draws
            // into.
            mMediaRecorder.prepare();
            return true;

        } catch (IOException e) {
            e.printStackTrace();
            // Resetting after a failed prepare leaves the recorder idle for the next try, and
            // returning false keeps startRecorder from sharing the screen.
            mMediaRecorder.reset();
            return false;
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void createMediaProjectionCallback(int resultCode, Intent intent) {

        mMediaProjectionCallback = new MediaProjectionCallback();
        mMediaProjection = mProjectionManager.getMediaProjection(resultCode, intent);
        // The callback lets a stop from the system side end the recording through
        // MediaProjectionCallback; a null handler delivers it on the calling thread's looper.
        mMediaProjection.registerCallback(mMediaProjectionCallback, null);
        mVirtualDisplay = createVirtualDisplay();
        mMediaRecorder.start();

    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void stopScreenSharing() {
        // The projection is torn down only when a virtual display was created.
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            destroyMediaProjection();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void destroyMediaProjection() {
        // The callback is unregistered before stop() so that stopping here does not also run
        // MediaProjectionCallback.onStop.
        if (mMediaProjection != null) {
            mMediaProjection.unregisterCallback(mMediaProjectionCallback);
            mMediaProjection.stop();
            mMediaProjection = null;
        }
        Log.i("Hand Talk Debug ->", "MediaProjection Stopped");
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public class MediaProjectionCallback extends MediaProjection.Callback {
        @Override
        public void onStop() {
            mMediaRecorder.stop();
            mMediaRecorder.reset();
            Log.v("Hand Talk Debug ->", "Recording Stopped");
            mMediaProjection = null;
            stopScreenSharing();
        }
    }

    /**
     * requestCode is not read, so the caller should pass only results of the
     * RECORD_SCREEN_REQUEST_PERMISSIONS request.
     */
    public void PermissionsRequest(int requestCode, final callbackOnPermissionRequest callback,
                                   @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first entry is read; it matches the single WRITE_EXTERNAL_STORAGE permission
        // that was requested. An interrupted request gives empty arrays and counts as refused.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callback.allowed();
            Log.i("Hand Talk Debug ->", "ScreenRecordObj.Class PermissionsRequest: PERMISSÕES GARANTIDAS");
        } else {
            callback.notAllowed();
            // On refusal, the snackbar's ENABLE action opens this app's system settings page,
            // where the permission can be granted by hand even after "Never ask again".
            Snackbar.make(mainActivity.findViewById(android.R.id.content),
                    R.string.label_permissions_recorder_video, Snackbar.LENGTH_INDEFINITE)
                    .setAction("ENABLE",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    // The "package:" URI selects this app's details page in system
                                    // settings.
                                    intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
                                    // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen
                                    // out of the back stack and the recent-apps list once the user
                                    // leaves it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    mainActivity.startActivity(intent);
                                }
                            }).show();
        }
    }

    /**
     * Codes the hosting activity matches in its result callbacks: 1990 for the capture consent
     * screen and 10 for the storage permission request.
     */
    public static class Requests {
        public static final int RECORD_SCREEN_REQUEST_CODE = 1990;
        public static final int RECORD_SCREEN_REQUEST_PERMISSIONS = 10;
    }

}
