// Stand-in for the SoundTouch recorder (com.bbjia.soundtouch; not served by any registry): records
// the microphone (AudioRecord, 44100 Hz mono 16-bit), writes raw little-endian PCM to the path,
// puts each buffer into the queue and sends the handler msg.what = buffer level in dB (0..90).
package com.bbjia.soundtouch;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;

public class RecordingThread extends Thread {
    private static final int SAMPLE_RATE = 44100;

    private final Handler handler;
    private final BlockingQueue<short[]> queue;
    private final String path;
    private volatile boolean recording = true;

    public RecordingThread(Handler handler, BlockingQueue<short[]> queue, String path) {
        this.handler = handler;
        this.queue = queue;
        this.path = path;
    }

    public void stopRecording() {
        recording = false;
    }

    @Override
    public void run() {
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        int samples = Math.max(minSize / 2, SAMPLE_RATE / 10);
        AudioRecord record = null;
        OutputStream out = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, samples * 2);
            out = new BufferedOutputStream(new FileOutputStream(path));
            record.startRecording();
            byte[] bytes = new byte[samples * 2];
            long startedAt = System.currentTimeMillis();
            long total = 0;
            while (recording) {
                short[] buffer = new short[samples];
                int read = record.read(buffer, 0, samples);
                if (read <= 0) {
                    if (read < 0) break;
                    continue;
                }
                long sum = 0;
                for (int i = 0; i < read; i++) {
                    sum += buffer[i] * buffer[i];
                    bytes[2 * i] = (byte) buffer[i];
                    bytes[2 * i + 1] = (byte) (buffer[i] >> 8);
                }
                out.write(bytes, 0, read * 2);
                queue.offer(read == samples ? buffer : Arrays.copyOf(buffer, read));
                double mean = sum / (double) read;
                handler.sendEmptyMessage(mean > 1 ? (int) (10 * Math.log10(mean)) : 0);
                // Keeps to real time where read() does not block (e.g. an emulated microphone).
                total += read;
                long ahead = total * 1000 / SAMPLE_RATE - (System.currentTimeMillis() - startedAt);
                if (ahead > 0) {
                    Thread.sleep(ahead);
                }
            }
        } catch (IOException | InterruptedException | RuntimeException e) {
            // no microphone, no permission or no writable path: recording ends
            Log.w("RecordingThread", "recording stopped: " + e);
        } finally {
            if (record != null) {
                try {
                    record.stop();
                } catch (IllegalStateException ignored) {
                }
                record.release();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
