/*
 * Stand-in for the video converter library (outside code, not served here): runs the machine's
 * ffmpeg with the app's arguments off the main thread and reports start, success or failure with
 * ffmpeg's output, then finish, on the main thread.
 */
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    private static FFmpeg instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Process process;

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) instance = new FFmpeg();
        return instance;
    }

    /**
     * A new run starts even while one is going, where the library throws
     * FFmpegCommandAlreadyRunningException.
     */
    public void execute(String[] cmd, final ExecuteBinaryResponseHandler responseHandler) {
        final List<String> command = new ArrayList<>();
        // Runs the ffmpeg found on the system path, not the binary the library installs through
        // loadBinary.
        command.add("ffmpeg");
        command.addAll(Arrays.asList(cmd));
        responseHandler.onStart();
        new Thread(() -> {
            boolean ok;
            String output;
            try {
                Process p;
                synchronized (this) {
                    p = process = new ProcessBuilder(command).redirectErrorStream(true)
                            .redirectInput(ProcessBuilder.Redirect.from(new java.io.File("/dev/null"))).start();
                }
                output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                ok = p.waitFor() == 0;
            } catch (Exception e) {
                ok = false;
                output = String.valueOf(e.getMessage());
            }
            final boolean success = ok;
            final String message = output;
            handler.post(() -> {
                if (success) responseHandler.onSuccess(message);
                else responseHandler.onFailure(message);
                responseHandler.onFinish();
            });
        }, "ffmpeg").start();
    }

    public synchronized boolean killRunningProcesses() {
        if (process == null || !process.isAlive()) return false;
        process.destroy();
        return true;
    }
}
