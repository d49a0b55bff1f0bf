/*
 * Describes an audio file by sample rate, channel count, bits per sample and duration, plus name,
 * path and volume. createAudioFromFile fills these by probing the file's first audio track with
 * MediaExtractor, while the plain constructors keep the defaults of 1 channel, 16000 Hz, 16 bits
 * and volume 1.
 */
package com.solritec.dubbing.mvp.model.entity;

import android.media.AudioFormat;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;
import java.io.FileInputStream;

public class Audio {
    private String name;
    private String path;
    private float volume = 1f;
    /**
     * Whole milliseconds held in an int, which tops out at about 24.8 days.
     */
    private int timeMillis;
    private int channel = 1;
    private int sampleRate = 16000;
    private int bitNum = 16;//每一次抽样占用多少位

    public Audio() {
    }

    public Audio(String path) {
        this.path = path;
    }

    public static Audio createAudioFromFile(File file) throws Exception {
        MediaExtractor audioExtractor = new MediaExtractor();
        try {
            // If opening by path throws, the same file is opened again through a FileInputStream
            // descriptor.
            audioExtractor.setDataSource(file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            audioExtractor.setDataSource(new FileInputStream(file).getFD());
        }
        // Declared outside the loop so that, after it, a value equal to trackCount means no audio
        // track matched.
        int audioTrackIndex = 0;
        int trackCount = audioExtractor.getTrackCount();
        MediaFormat format = null;
        for (; audioTrackIndex < trackCount; ++audioTrackIndex) {
            format = audioExtractor.getTrackFormat(audioTrackIndex);
            // The first track whose MIME type starts with audio/ is selected; earlier video or
            // subtitle tracks are skipped.
            if (format.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                //找到包含音道的index;
                audioExtractor.selectTrack(audioTrackIndex);
                break;
            }
        }
        if (audioTrackIndex == trackCount)
            throw new Exception("No audio track found in " + file);
        Audio fa = new Audio();
        fa.setName(file.getName());
        fa.setPath(file.getAbsolutePath());
        // Missing rate or channel keys fall back to the field defaults, 16000 Hz and 1 channel.
        fa.setSampleRate(format.containsKey(MediaFormat.KEY_SAMPLE_RATE) ?
                format.getInteger(MediaFormat.KEY_SAMPLE_RATE) : 16000);
        fa.setChannel(format.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ?
                format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : 1);
        // KEY_DURATION is in microseconds, so 3,500,000 divided by 1000 gives 3500 ms; unlike rate
        // and channels it has no fallback when the key is absent.
        fa.setTimeMillis((int) (format.getLong(MediaFormat.KEY_DURATION) / 1000.0f));

        int pcmEncoding = AudioFormat.ENCODING_PCM_16BIT;
        if (format.containsKey("pcm-encoding"))
            pcmEncoding = format.getInteger("pcm-encoding");
        // 8-bit PCM gives 8 bits, float PCM gives 32, and 16-bit or any unknown encoding gives 16.
        switch (pcmEncoding) {
            case AudioFormat.ENCODING_PCM_8BIT:
                fa.setBitNum(8);
                break;
            case AudioFormat.ENCODING_PCM_FLOAT:
                fa.setBitNum(32);
                break;
            case AudioFormat.ENCODING_PCM_16BIT:
            default:
                fa.setBitNum(16);
                break;
        }
        audioExtractor.release();
        return fa;
    }

    public int getBitNum() {
        return bitNum;
    }

    public int getChannel() {
        return channel;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getTimeMillis() {
        return timeMillis;
    }

    public float getVolume() {
        return volume;
    }

    public void setBitNum(int bitNum) {
        this.bitNum = bitNum;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setTimeMillis(int timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
