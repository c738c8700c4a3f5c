/*
 * Builds a shareable video from the last screen recording by running an FFmpeg command, then opens
 * the system share chooser on the result. onCreate fixes the output size first. configVars then
 * picks input paths by that size, copies the background, watermark and intro assets from the APK
 * into the saved-video folder, and renders the last translated sentence into a subtitle PNG; both
 * steps read widthNew, heightNew and scale, so the order matters. Tapping the first template runs
 * the command, with a progress dialog shown from start to finish, and later taps only share the
 * exported file again. The second template only shows a notice dialog.
 */
package br.com.caldanex.screencapture;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import br.com.caldanex.Constants.Constants;
import br.com.caldanex.R;
import br.com.caldanex.Utilities.UtilHT;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class VideoTemplates extends AppCompatActivity {

    /**
     * Lets the anonymous click listeners pass the activity to analytics, since inside them this
     * refers to the listener.
     */
    private Activity mActivity;
    public ProgressDialog progressBar;
    private String pathBackground;
    private String pathAppVideo;
    private String pathFinalVideo;
    private String pathIntroVideo;
    private String pathWatermark;
    private String subtitleImage;

    /**
     * widthOrigin is the usable screen width and sets the crop width; widthNew and heightNew are
     * the output video size.
     */
    private int widthOrigin = 0;
    private int widthNew = 0;
    private int heightNew = 0;
    /**
     * Multiplier for pixel sizes such as text size and watermark padding; forced to 1 when the
     * output width is 480.
     */
    private float scale;
    private UtilHT util;
    /**
     * Set only after a successful export and kept only in this activity instance, so a new
     * instance exports again.
     */
    private boolean videoAlreadyExported = false;
    private FFmpeg ffmpeg;
    /**
     * Assigned in configVars and read by startConvertionByFFMPEG for the crop values.
     */
    protected SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_templates);
        mActivity = this;

        util = new UtilHT(this);
        util.setmWindow(getWindow());
        util.setCurrentActivity(this);
        util.AnalyticsActionFeaturesLogEvent(this, "viewed");

        // Output is 480 x 360, so scale becomes 1 and configVars picks the -hq assets.
        setSizeVideo(480, 360, util.getAppUsableScreenSize().x, util.getAppUsableScreenSize().y);

        // Must follow setSizeVideo, because the asset choice and the subtitle bitmap depend on the
        // size and scale set there.
        configVars();
        loadFFMPEG();

        ImageView closeimgbutton = findViewById(R.id.closeimgbutton);
        closeimgbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("Hand Talk Debug ->", "Closeimgbutton clicked.");
                finish();
            }
        });

        ImageView imgModel01 = findViewById(R.id.model01);
        imgModel01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("Hand Talk Debug ->", "videoTemplate01 button clicked.");
                // Once exported, the file at pathFinalVideo is shared again without rerunning the
                // conversion.
                if (videoAlreadyExported) {
                    shareVideoIntent();
                } else {
                    startConvertionByFFMPEG();
                }
                util.AnalyticsActionFeaturesLogEvent(mActivity, "ShareVideos_videoTemplate01");
            }
        });

        ImageView imgModel02 = findViewById(R.id.model02);
        imgModel02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("Hand Talk Debug ->", "videoTemplate02 button clicked.");
                String tit = "Templates de vídeo";
                util.AnalyticsActionFeaturesLogEvent(mActivity, "ShareVideos_videoTemplate02_payed");
                String msg = getString(R.string.label_more_video_templates_soon);
                util.CustomDialogCaldaNex(tit, msg, null, true, false, null);
            }
        });
    }

    /**
     * Seta valores de tamanho do video baseado em qualidade HD e device screen size
     *
     * @param w - width default HD video
     * @param h - height default HD video
     */
    private void setSizeVideo(int w, int h, int oldW, int oldH) {
        // oldH is only logged; the screen height never reaches the crop or the output size.
        widthNew = w;
        heightNew = h;
        widthOrigin = oldW;

        Log.i("Hand Talk Debug ->", "widthNew: " + widthNew + " | heightNew: " + heightNew + " | widthOrigin: " + widthOrigin + " | heightOrigin: " + oldH);

        Resources resources = getResources();
        scale = resources.getDisplayMetrics().density;
        Log.i("Hand Talk Debug ->", "scale: " + scale);
        // At 480 the density is dropped, so sizes stay in raw pixels: padding 15 and text size 21,
        // instead of 45 and 63 at density 3.
        if (widthNew == 480) {
            scale = 1;
        }
    }

    /**
     * Inicia progressbar de conversão com ffmpeg
     */
    private void startProgressBar() {
        // The dialog cannot be closed with back, so the Cancelar button is the only way to stop
        // the conversion from it.
        progressBar = new ProgressDialog(this, R.style.AlertDialogCustom);
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setTitle("Exportando vídeo");
        progressBar.setMessage("Clique em cancelar para finalizar a operação.");
        // Null formats plus indeterminate mode show an animation with no percentage or counts,
        // since FFmpeg progress is not fed to the dialog.
        progressBar.setProgressPercentFormat(null);
        progressBar.setProgressNumberFormat(null);
        progressBar.setIndeterminate(true);
        progressBar.setCancelable(false);
        progressBar.setButton(DialogInterface.BUTTON_NEGATIVE,
                "Cancelar", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        stopConvertion();
                    }
                });
        progressBar.show();
    }

    /**
     * Finaliza progressbar
     */
    public void finishProgressBar() {
        // progressBar stays null until a conversion has started.
        if (progressBar != null) {
            progressBar.dismiss();
        }
    }

    /**
     * Configure videos paths and copy demos files to sdcard
     */
    private void configVars() {
        String demoVideoFolder = Constants.SreenCapture.VideoSavedPath;
        String demoVideoPath = Constants.SreenCapture.VideoSavedPath + "caldanex-hugo-video.mp4";
        new File(demoVideoFolder).mkdirs();

        // A width of 480 selects bg-hq.png and assinatura-hq.mp4; any other width uses bg.png and
        // assinatura.mp4.
        this.pathBackground = (widthNew == 480) ? demoVideoFolder + "bg-hq.png" : demoVideoFolder + "bg.png";
        this.pathAppVideo = demoVideoPath;
        // Export target; the -y flag makes each run overwrite it.
        this.pathFinalVideo = demoVideoFolder + "handtalkfinal.mp4";
        this.pathIntroVideo = (widthNew == 480) ? demoVideoFolder + "assinatura-hq.mp4" : demoVideoFolder + "assinatura.mp4";
        this.pathWatermark = demoVideoFolder + "watermark.png";
        this.subtitleImage = demoVideoFolder + "imagemtexto.png";

        //Copy bg files to sdcard
        copyFileFromAssetsToSDIfNeeded("bg.png", this, demoVideoFolder);
        // The assets are copied on every onCreate, replacing any earlier copies.
        copyFileFromAssetsToSDIfNeeded("bg-hq.png", this, demoVideoFolder);
        copyFileFromAssetsToSDIfNeeded("watermark.png", this, demoVideoFolder);
        copyFileFromAssetsToSDIfNeeded("assinatura.mp4", this, demoVideoFolder);
        copyFileFromAssetsToSDIfNeeded("assinatura-hq.mp4", this, demoVideoFolder);

        prefs = PreferenceManager.getDefaultSharedPreferences(VideoTemplates.this);
        // With no stored sentence the default empty string gives a subtitle image with no text.
        createTextBitmap(prefs.getString("lastSentenceTranslated", ""), demoVideoFolder + "imagemtexto.png");
    }

    private void loadFFMPEG() {
        // getInstance hands back a library-managed instance bound to the application context, so
        // it does not hold this activity.
        ffmpeg = FFmpeg.getInstance(getApplicationContext());
    }


    /**
     * Parameters info
     * -y 					- Override de saved file (if exists)
     * -i 					- file source/input
     * -vcodec 				- Format of video (using same as source)- mpeg4 | libx264 | h.264
     * -vb  		 		- Criterias of video (using same as source)
     * -s wxh        		- Image Scale (use -1 for auto resize)
     * -strict experimental	-Dont know is required
     * -filter_complex		- Custom code to editing video
     * -map     			-
     * -pix_fmt    		    -
     */
    private void startConvertionByFFMPEG() {

        int finalWidth = widthNew;
        int finalHeight = heightNew;

        // The crop keeps a horizontal band from y1Crop down to videoUsefulSize; stored values 200
        // and 1400 give a band 1200 pixels high starting at y = 200. Both default to 0 when never
        // stored, which gives a crop height of 0.
        int y1Crop = prefs.getInt("Video_UnityYCrop", 0);
        int videoUsefulSize = prefs.getInt("Video_UnityHeightAreaUseful", 0);
        int heightCrop = videoUsefulSize - y1Crop;

        // With scale 1 this is 15.0, and it is written into the filter text as "15.0".
        float paddingWatermarkBR = 15 * scale;

        // Inputs by index: 0 looping background image, 1 app recording, 2 intro clip, 3 watermark,
        // 4 subtitle image. The filter drops the recording's first second and crops 50 px off each
        // side (screen width 1080 gives 980 wide from x = 50). It scales the recording to the
        // output height and centres it at a quarter of the background width; shortest=1 ends that
        // overlay with the recording, since the looped image never ends. It then adds the subtitle
        // near two-thirds width, a 40x40 watermark 15 px from the bottom-right corner, and a white
        // fade-in over 30 frames, and appends the intro clip.
        String[] cmd = {
                "-loop", "1", "-i", pathBackground,
                "-i", pathAppVideo,
                "-i", pathIntroVideo,
                "-i", pathWatermark,
                "-i", subtitleImage,
                "-strict", "experimental",
                "-filter_complex",
                "[1:v]trim=start=1,setpts=PTS-STARTPTS[trimV1];" +
                        "[trimV1]crop=" + (widthOrigin - 100) + ":" + heightCrop + ":50:" + y1Crop + ",scale=-1:" + finalHeight + "[v1];" + //Setting crop size rule
                        "[0:v][v1]overlay=(main_w/4)-(overlay_w/2):(main_h/2)-(overlay_h/2):shortest=1[v2];" +  //overlay - page video over bg
                        "[v2][4:v]overlay=main_w-(main_w/3)-(overlay_w/2)-5:(main_h/2)-(overlay_h/2):shortest=0[vS];" +  //overlay - subtitle
                        "[3:v]scale=40:40[v0];" + //Watermak - scale image
                        "[vS][v0]overlay=main_w-overlay_w-" + paddingWatermarkBR + ":main_h-overlay_h-" + paddingWatermarkBR + "[videofinal];" +      //overlay - watermark
                        "[videofinal]fade=in:0:30:color=white[v2b];" +   //transition fade in - videopage
                        "[v2b][2:v] concat=n=2[outputvideo]",        //concat videos
                "-map", "[outputvideo]", "-vb", "20M", "-pix_fmt", "yuv420p", "-s", finalWidth + ":" + finalHeight,
                "-y", pathFinalVideo
        };

        Log.i("Hand Talk Debug ->", "cmd FFMPEG: " + Arrays.toString(cmd));
        // execute runs asynchronously: onStart shows the dialog, onSuccess marks the export and
        // opens the share chooser, onFailure shows FFmpeg's message in an error dialog, and
        // onFinish closes the dialog after either outcome.
        ffmpeg.execute(cmd, new ExecuteBinaryResponseHandler() {
            @Override
            public void onStart() {
                startProgressBar();
            }

            @Override
            public void onSuccess(String message) {
                // Set before sharing, so later taps skip the conversion even if this share attempt
                // fails.
                videoAlreadyExported = true;
                shareVideoIntent();
            }

            @Override
            public void onFailure(String message) {
                util.CustomDialogCaldaNex(getString(R.string.title_error), message, null, true, false, null);
            }

            @Override
            public void onFinish() {
                finishProgressBar();
            }
        });
    }

    /**
     * Abre a janela para compartilhar o video
     */
    private void shareVideoIntent() {
        try {
            //Share video file on social network apps
            File file = new File(pathFinalVideo);
            // Any exception while building the file URI or starting the chooser is only logged,
            // and no chooser appears.
            Uri uri = Uri.fromFile(file);
            Log.i("Hand Talk Debug ->", "File: " + file.toString() + " | URI: " + uri.toString());
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, "share"));
        } catch (Exception e) {
            Log.e("Hand Talk Debug ->", "doShareVideoIntent() ERROR: " + e.getMessage());
        }
    }

    private void stopConvertion() {
        // Shared by the Cancelar button and onDestroy, so the conversion does not keep running
        // after the user cancels or the activity is destroyed.
        if (ffmpeg != null) ffmpeg.killRunningProcesses();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopConvertion();
    }


    /**
     * Copy file image from assets folders to external storage
     *
     * @param filename                  - filename with extension
     * @param act                       - Actitity context
     * @param destinationFolderPath     - Path using to access file, using where project, exemple: D:/project/videos
     */
    public static void copyFileFromAssetsToSDIfNeeded(String filename, Activity act, String destinationFolderPath) {

        try {
            // The file name is appended to destinationFolderPath as is, so the path must end with
            // a separator, as in ".../videos/" + "bg.png"; when the folder is missing nothing is
            // copied.
            if (checkIfFolderExists(destinationFolderPath)){
                File destVid = new File(destinationFolderPath + filename);
                Log.i("Hand Talk Debug ->", "Adding PNG file at " + destVid.getAbsolutePath());
                // A missing asset throws IOException here, which the outer catch logs, and no file
                // is written.
                InputStream input = act.getAssets().open(filename);

                BufferedOutputStream bos = null;
                try {
                    // Copies in 10000-byte chunks through a stream buffered to the same size,
                    // until read returns -1 at end of input.
                    byte[] buffer = new byte[10000];
                    bos = new BufferedOutputStream(new FileOutputStream(destVid), 10000);
                    for (int c = input.read(buffer); c > -1; c = input.read(buffer)) {
                        bos.write(buffer, 0, c);
                    }
                    Log.i("Hand Talk Debug ->", "Copy " + destVid.getAbsolutePath() + " from assets to SDCARD finished succesfully");
                } catch (Exception e) {
                    // A failed write is only logged, and the finally block still closes both
                    // streams.
                    Log.w("Hand Talk Debug ->", "Failed copying: " + destVid.getAbsolutePath());
                } finally {
                    input.close();
                    if (bos != null) bos.close();
                }

            } else {
                Log.d("Hand Talk Debug ->", "videos directory not exists");
            }
        } catch (IOException e) {
            Log.e("Hand Talk Debug ->", e.getMessage());
        }
    }

    /**
     * Returns true if the folder exists.
     *
     * @param fullFileName Full path-qualified folder name.
     */
    public static boolean checkIfFolderExists(String fullFileName) {
        File f = new File(fullFileName);
        // A path that names a regular file, or nothing, returns false.
        if (f.exists() && f.isDirectory()) {
            Log.d("Hand Talk Debug ->", "Direcory: " + fullFileName + " exists");
            return true;
        }
        return false;
    }

    /**
     * Create png subtitle image with transparent background
     *
     * @param gText - text to converting image
     * @return bitmap
     */
    public Bitmap drawMultilineTextToBitmap(String gText) {

        // The subtitle bitmap is 45% of the output width and the full output height: round(480 *
        // 0.45) = 216 by 360 at the default size.
        int w = (int) Math.round(widthNew * 0.45);
        int h = heightNew;

        // A new ARGB_8888 bitmap starts fully transparent, so only the drawn text is opaque in the
        // PNG.
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        Bitmap bitmap = Bitmap.createBitmap(w, h, conf);
        Canvas canvas = new Canvas(bitmap);
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        // new antialised Paint
        paint.setColor(Color.rgb(61, 61, 61));
        // text size in pixels
        paint.setTextSize((int) (21 * scale));
        // Adds a white shadow 1 px below each glyph so the grey text stands out on dark areas.
        paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);

        // The typeface is loaded from assets on every call.
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "Lato-LightItalic.ttf");
        paint.setTypeface(tf);

        // set text width to canvas width minus 16dp padding
        int textWidth = canvas.getWidth() - (int) (16 * scale);

        // init StaticLayout for text
        StaticLayout textLayout = new StaticLayout(
                gText, paint, textWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);

        // get height of multiline text
        int textHeight = textLayout.getHeight();

        // get position of text's top left corner
        float x = (bitmap.getWidth() - textWidth) / 2;
        // The subtraction is divided in integers before becoming a float: 216 wide with a
        // 200-pixel text width gives x = 8, and 360 tall with a 50-pixel text block gives y = 155.
        float y = (bitmap.getHeight() - textHeight) / 2;

        // draw text to the Canvas center
        canvas.save();
        // save and restore limit the translation to this draw, so the layout lands at (x, y) and
        // the canvas is left as it was.
        canvas.translate(x, y);
        textLayout.draw(canvas);
        canvas.restore();

        return bitmap;
    }


    /**
     * Create a subtitle png image
     *
     * @param text - text to image
     * @param path - path to saved
     */
    private void createTextBitmap(String text, String path) {
        try {

            Bitmap bmp = drawMultilineTextToBitmap(text);
            File file = new File(path);

            OutputStream os = new BufferedOutputStream(new FileOutputStream(file));
            // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.close();
        } catch (IOException e) {
            Log.i("Hand Talk Debug ->", "createTextBitmap() IOException:  " + e.getMessage());
            e.printStackTrace();
        } catch (Exception t) {
            // Any other failure, such as a missing font asset, is only logged, and the subtitle
            // file is not written on this run.
            Log.i("Hand Talk Debug ->", "createTextBitmap() Exception:  " + t.getMessage());
        }


    }
}
