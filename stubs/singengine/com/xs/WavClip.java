// Part of the stand-in for the speech-evaluation SDK (not served): reads the PCM WAV file that
// stands in for the microphone, for scoring and for playback.
package com.xs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

class WavClip {
    final int sampleRate;
    final int channels;
    final int bitsPerSample;
    final byte[] pcm;

    private WavClip(int sampleRate, int channels, int bitsPerSample, byte[] pcm) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitsPerSample = bitsPerSample;
        this.pcm = pcm;
    }

    /**
     * Reads a RIFF/WAVE file with 8- or 16-bit PCM samples, mono or stereo.
     */
    static WavClip read(File file) throws IOException {
        byte[] bytes = readAll(file);
        if (bytes.length < 12 || !"RIFF".equals(new String(bytes, 0, 4, "US-ASCII"))
                || !"WAVE".equals(new String(bytes, 8, 4, "US-ASCII"))) {
            throw new IOException("not a WAV file: " + file);
        }
        int format = -1, channels = 0, rate = 0, bits = 0;
        byte[] data = null;
        int pos = 12;
        while (pos + 8 <= bytes.length) {
            String id = new String(bytes, pos, 4, "US-ASCII");
            int size = readInt(bytes, pos + 4);
            int body = pos + 8;
            if (size < 0 || body + size > bytes.length) {
                size = bytes.length - body;
            }
            if ("fmt ".equals(id)) {
                format = readShort(bytes, body);
                channels = readShort(bytes, body + 2);
                rate = readInt(bytes, body + 4);
                bits = readShort(bytes, body + 14);
            } else if ("data".equals(id)) {
                data = new byte[size];
                System.arraycopy(bytes, body, data, 0, size);
            }
            pos = body + size + (size & 1);
        }
        if (format != 1 || (bits != 8 && bits != 16) || (channels != 1 && channels != 2) || rate <= 0 || data == null) {
            throw new IOException("unsupported WAV (needs 8/16-bit PCM, mono or stereo): " + file);
        }
        return new WavClip(rate, channels, bits, data);
    }

    int frameCount() {
        return pcm.length / (channels * bitsPerSample / 8);
    }

    int durationMs() {
        return (int) (frameCount() * 1000L / sampleRate);
    }

    /**
     * The samples as mono values in [-1, 1] (channels averaged).
     */
    double[] monoSamples() {
        int frames = frameCount();
        int bytesPerSample = bitsPerSample / 8;
        double[] out = new double[frames];
        for (int f = 0; f < frames; f++) {
            double sum = 0;
            for (int c = 0; c < channels; c++) {
                int at = (f * channels + c) * bytesPerSample;
                if (bitsPerSample == 16) {
                    sum += (short) ((pcm[at] & 0xff) | (pcm[at + 1] << 8)) / 32768.0;
                } else {
                    sum += ((pcm[at] & 0xff) - 128) / 128.0;
                }
            }
            out[f] = sum / channels;
        }
        return out;
    }

    private static byte[] readAll(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return bytes;
        } finally {
            in.close();
        }
    }

    private static int readShort(byte[] b, int at) {
        return (b[at] & 0xff) | ((b[at + 1] & 0xff) << 8);
    }

    private static int readInt(byte[] b, int at) {
        return (b[at] & 0xff) | ((b[at + 1] & 0xff) << 8) | ((b[at + 2] & 0xff) << 16) | ((b[at + 3] & 0xff) << 24);
    }
}
