/*
 * Reads 16-bit PCM WAV files into interleaved short arrays, edits them in memory and writes them
 * back with a fresh 44-byte header; it also encodes WAV to AAC in an .m4a file and muxes an audio
 * track with a video track. The WAV edits run readWav (which uses readInfo to find the fmt and
 * data chunks), then convert where a second input has another rate or channel count, then
 * writeWav. Both platform steps end in release, which stops the muxer only if it was started.
 * Failures come back as false or null. One instance is shared through a lazy holder and keeps no
 * state between calls.
 */
package com.solritec.dubbing.data.api.manager;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.solritec.dubbing.mvp.model.entity.Audio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Audio editing for the dubbing mix. The WAV steps (16-bit PCM) run in plain Java; AAC encoding
 * and muxing go through android.media and return false where the platform can't do them.
 */
public class EditorSession {

    /**
     * MIME type used both for the encoder's MediaFormat and for creating the encoder.
     */
    private static final String AAC_MIME = "audio/mp4a-latm";
    /**
     * Wait passed to each dequeue call, in microseconds (10 ms). The stuck check in encodeToAac
     * counts these waits.
     */
    private static final long TIMEOUT_US = 10000;

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and the JVM makes
     * that class initialization thread-safe.
     */
    private static class EditorSessionHolder {
        private static final EditorSession INSTANCE = new EditorSession();
    }

    public static EditorSession getInstance() {
        return EditorSessionHolder.INSTANCE;
    }

    private EditorSession() {
    }

    /**
     * Writes base to out with the span startMs..endMs replaced by overlay (converted to base's
     * rate and channels); the span is silent where overlay is shorter, and out grows when the span
     * ends past base. out may be base.
     */
    public boolean overlayAudioSegment(String basePath, String overlayPath, String outPath, long startMs, long endMs) {
        Pcm base = readWav(basePath);
        Pcm overlay = readWav(overlayPath);
        // Both inputs must be 16-bit PCM WAV, and the span must be non-empty and start at or after
        // 0; otherwise nothing is written.
        if (base == null || overlay == null || endMs <= startMs || startMs < 0) {
            return false;
        }
        overlay = convert(overlay, base.sampleRate, base.channels);
        // Millisecond bounds become frame indices at base's rate, e.g. 1500 ms at 44100 Hz gives
        // frame 66150. The product is computed in long because startMs is long.
        int start = (int) (startMs * base.sampleRate / 1000);
        int end = (int) (endMs * base.sampleRate / 1000);
        int ch = base.channels;
        // Sized for the longer of base and the span end. Frames between base's end and the span
        // start stay zero, which is silence.
        short[] out = new short[Math.max(base.frames(), end) * ch];
        // Base goes in first, so everything outside the span keeps base's samples.
        System.arraycopy(base.samples, 0, out, 0, base.samples.length);
        for (int frame = start; frame < end; frame++) {
            int src = frame - start;
            for (int c = 0; c < ch; c++) {
                // src counts frames from the span start, so overlay always plays from its own
                // beginning.
                out[frame * ch + c] = src < overlay.frames() ? overlay.samples[src * ch + c] : 0;
            }
        }
        return writeWav(outPath, new Pcm(base.sampleRate, ch, out));
    }

    /**
     * Format and duration of a WAV file (other formats through MediaExtractor); null when it
     * can't be read.
     */
    public Audio loadAudio(String path) {
        // WAV is tried first through the header reader; anything else falls through to the
        // extractor path below.
        File file = new File(path);
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            WavInfo info = readInfo(raf);
            if (info != null) {
                Audio audio = new Audio(file.getAbsolutePath());
                audio.setName(file.getName());
                audio.setSampleRate(info.sampleRate);
                audio.setChannel(info.channels);
                audio.setBitNum(info.bits);
                // Duration is whole frames over the rate, e.g. 176400 data bytes with blockAlign 4
                // at 44100 Hz gives 44100 frames, which is 1000 ms.
                audio.setTimeMillis((int) (info.dataLength / info.blockAlign * 1000L / info.sampleRate));
                return audio;
            }
        } catch (IOException e) {
            // An IOException while opening or reading the file returns null without trying the
            // extractor path.
            return null;
        }
        try {
            // Reached when the file opens but is not PCM WAV. Any Throwable from that path becomes
            // null.
            return Audio.createAudioFromFile(file);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Writes lengthMs of in from startMs to out (shorter when in ends first); out may be in.
     */
    public boolean extractSegment(String inPath, String outPath, float startMs, int lengthMs) {
        Pcm in = readWav(inPath);
        if (in == null || startMs < 0 || lengthMs < 0) {
            return false;
        }
        // Start clamps to the end of in, so a start past the end writes a header-only WAV instead
        // of failing. For example, 1000 ms at 16000 Hz is frame 16000.
        int start = Math.min(in.frames(), (int) (startMs * in.sampleRate / 1000));
        // lengthMs is widened to long before the multiply, and end clamps to in's length.
        int end = Math.min(in.frames(), start + (int) ((long) lengthMs * in.sampleRate / 1000));
        short[] out = new short[(end - start) * in.channels];
        // Offsets are frames times channels, because samples are interleaved.
        System.arraycopy(in.samples, start * in.channels, out, 0, out.length);
        return writeWav(outPath, new Pcm(in.sampleRate, in.channels, out));
    }

    /**
     * Mixes b into a (b converted to a's rate and channels), clipping sums to 16 bits; out is as
     * long as the longer input.
     */
    public boolean overlayAudio(String aPath, String bPath, String outPath) {
        Pcm a = readWav(aPath);
        Pcm b = readWav(bPath);
        if (a == null || b == null) {
            return false;
        }
        b = convert(b, a.sampleRate, a.channels);
        // Lengths are compared in samples. After convert, b has a's channel count, so this matches
        // comparing frames.
        short[] out = new short[Math.max(a.samples.length, b.samples.length)];
        for (int i = 0; i < out.length; i++) {
            // The shorter input adds 0 past its end. Sums are clamped, e.g. 30000 + 10000 = 40000
            // becomes 32767.
            int sum = (i < a.samples.length ? a.samples[i] : 0) + (i < b.samples.length ? b.samples[i] : 0);
            out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sum));
        }
        return writeWav(outPath, new Pcm(a.sampleRate, a.channels, out));
    }

    /**
     * Encodes a 16-bit WAV to AAC-LC in an MPEG-4 (.m4a) file with MediaCodec and MediaMuxer.
     */
    public boolean encodeToAac(String wavPath, String m4aPath) {
        Pcm pcm = readWav(wavPath);
        if (pcm == null) {
            return false;
        }
        byte[] data = new byte[pcm.samples.length * 2];
        // The samples are laid out again as little-endian bytes, so the input buffers can be
        // filled by byte range.
        ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(pcm.samples);
        // One frame of all channels. Input chunks are cut on this size, so no frame is split
        // across buffers.
        int frameBytes = pcm.channels * 2;
        MediaCodec codec = null;
        MediaMuxer muxer = null;
        boolean muxerStarted = false;
        boolean written = false;
        try {
            MediaFormat format = MediaFormat.createAudioFormat(AAC_MIME, pcm.sampleRate, pcm.channels);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            // 64 kbit/s for each channel.
            format.setInteger(MediaFormat.KEY_BIT_RATE, 64000 * pcm.channels);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16384);
            codec = MediaCodec.createEncoderByType(AAC_MIME);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            // Any existing file at m4aPath is removed before the muxer creates it.
            new File(m4aPath).delete();
            muxer = new MediaMuxer(m4aPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Stays -1 until the encoder reports its output format.
            int track = -1;
            int offset = 0;
            boolean inputDone = false;
            int idle = 0;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        ByteBuffer buffer = codec.getInputBuffer(inIndex);
                        buffer.clear();
                        // Fills as many whole frames as fit, e.g. a 16384-byte buffer in stereo
                        // holds 4096 frames. The last chunk takes whatever is left.
                        int size = Math.min(buffer.remaining() / frameBytes * frameBytes, data.length - offset);
                        buffer.put(data, offset, size);
                        // Presentation time comes from the frames already queued, e.g. offset
                        // 176400 bytes in stereo at 44100 Hz is 44100 frames, which is 1,000,000
                        // us.
                        long timeUs = (long) offset / frameBytes * 1000000L / pcm.sampleRate;
                        offset += size;
                        // The chunk that reaches the end of data carries END_OF_STREAM. With empty
                        // input this is the first chunk, and it has size zero.
                        inputDone = offset >= data.length;
                        codec.queueInputBuffer(inIndex, 0, size, timeUs, inputDone ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The muxer gets its single track from the encoder's output format, and only
                    // then can it start. Samples that arrive before this are not written.
                    track = muxer.addTrack(codec.getOutputFormat());
                    muxer.start();
                    muxerStarted = true;
                } else if (outIndex >= 0) {
                    idle = 0;
                    ByteBuffer encoded = codec.getOutputBuffer(outIndex);
                    // Codec-config buffers are not written as samples. Empty buffers, and any that
                    // arrive before the muxer started, are dropped.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && muxerStarted) {
                        // Position and limit narrow the write to exactly the bytes that info
                        // describes.
                        encoded.position(info.offset);
                        encoded.limit(info.offset + info.size);
                        muxer.writeSampleData(track, encoded, info);
                        written = true;
                    }
                    // Each dequeued output buffer is handed back to the encoder, whether or not it
                    // was written.
                    codec.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                } else if (inputDone && ++idle > 500) {
                    // No output for 5 s after the last input: the encoder is stuck.
                    return false;
                }
            }
            // False when no sample reached the muxer.
            return written;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        } finally {
            release(codec, muxer, muxerStarted);
        }
    }

    /**
     * Writes the video track of videoPath and the audio track of audioPath into outPath (MPEG-4).
     */
    public boolean muxAudioVideo(String audioPath, String videoPath, String outPath) {
        // Both extractors are created before the try, so the finally block can release each one.
        MediaExtractor videoExtractor = new MediaExtractor();
        MediaExtractor audioExtractor = new MediaExtractor();
        MediaMuxer muxer = null;
        boolean muxerStarted = false;
        try {
            videoExtractor.setDataSource(videoPath);
            audioExtractor.setDataSource(audioPath);
            MediaFormat videoFormat = selectTrack(videoExtractor, "video/");
            MediaFormat audioFormat = selectTrack(audioExtractor, "audio/");
            // Only the first video track of videoPath and the first audio track of audioPath are
            // used. A file lacking either fails before outPath is touched.
            if (videoFormat == null || audioFormat == null) {
                return false;
            }
            new File(outPath).delete();
            muxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Both tracks are added before start, because MediaMuxer accepts tracks only before it
            // starts.
            int videoTrack = muxer.addTrack(videoFormat);
            int audioTrack = muxer.addTrack(audioFormat);
            muxer.start();
            muxerStarted = true;
            // A single 1 MiB buffer is reused for every sample of both tracks.
            ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
            boolean wrote = copySamples(videoExtractor, muxer, videoTrack, buffer);
            // Video is copied in full, then audio. The audio copy runs even when video wrote
            // nothing, and the result is true only if each track wrote at least one sample.
            return copySamples(audioExtractor, muxer, audioTrack, buffer) && wrote;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        } finally {
            videoExtractor.release();
            audioExtractor.release();
            release(null, muxer, muxerStarted);
        }
    }

    /**
     * Returns the format of the first track whose MIME type starts with mimePrefix, and selects
     * that track so readSampleData reads only it. Returns null when no track matches.
     */
    private static MediaFormat selectTrack(MediaExtractor extractor, String mimePrefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(mimePrefix)) {
                extractor.selectTrack(i);
                return format;
            }
        }
        return null;
    }

    /**
     * Copies every remaining sample of the selected track and maps the extractor's sync flag to
     * the muxer's key-frame flag. A negative size from readSampleData marks the end. Returns
     * whether any sample was written.
     */
    private static boolean copySamples(MediaExtractor extractor, MediaMuxer muxer, int track, ByteBuffer buffer) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean wrote = false;
        while (true) {
            buffer.clear();
            int size = extractor.readSampleData(buffer, 0);
            if (size < 0) {
                return wrote;
            }
            info.set(0, size, extractor.getSampleTime(),
                    (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
            muxer.writeSampleData(track, buffer, info);
            wrote = true;
            extractor.advance();
        }
    }

    /**
     * Codec and muxer are released in separate try blocks, so a failing codec stop still lets the
     * muxer be released. stop is called only on a started muxer, because MediaMuxer.stop throws
     * when it was never started.
     */
    private static void release(MediaCodec codec, MediaMuxer muxer, boolean muxerStarted) {
        try {
            if (codec != null) {
                codec.stop();
                codec.release();
            }
        } catch (Throwable ignored) {
        }
        try {
            if (muxer != null) {
                if (muxerStarted) {
                    muxer.stop();
                }
                muxer.release();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Interleaved 16-bit samples.
     */
    static class Pcm {
        final int sampleRate;
        final int channels;
        /**
         * Frame f, channel c is at samples[f * channels + c].
         */
        final short[] samples;

        Pcm(int sampleRate, int channels, short[] samples) {
            this.sampleRate = sampleRate;
            this.channels = channels;
            this.samples = samples;
        }

        int frames() {
            // Whole frames only; a trailing partial frame is not counted.
            return samples.length / channels;
        }
    }

    /**
     * Values from the fmt chunk, plus the byte offset and byte length of the data chunk in the
     * file.
     */
    static class WavInfo {
        int sampleRate;
        int channels;
        int bits;
        int blockAlign;
        long dataOffset;
        long dataLength;
    }

    /**
     * Reads the RIFF header up to the data chunk; null when the file is not PCM WAV.
     */
    private static WavInfo readInfo(RandomAccessFile raf) throws IOException {
        byte[] header = new byte[12];
        // The 12-byte RIFF header must read RIFF at byte 0 and WAVE at byte 8.
        if (raf.length() < 12 || raf.read(header) != 12
                || !"RIFF".equals(new String(header, 0, 4, "US-ASCII"))
                || !"WAVE".equals(new String(header, 8, 4, "US-ASCII"))) {
            return null;
        }
        WavInfo info = null;
        byte[] chunk = new byte[8];
        while (raf.read(chunk) == 8) {
            String id = new String(chunk, 0, 4, "US-ASCII");
            // The chunk size is an unsigned 32-bit little-endian value, masked into a long.
            long size = ByteBuffer.wrap(chunk, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xFFFFFFFFL;
            // Chunks are padded to an even length, so an odd size moves one byte further, e.g.
            // size 33 moves 34 bytes.
            long next = raf.getFilePointer() + size + (size & 1);
            if ("fmt ".equals(id)) {
                byte[] fmt = new byte[16];
                // Only the first 16 bytes of fmt are read. Any extension is skipped by the seek to
                // next.
                raf.readFully(fmt);
                ByteBuffer b = ByteBuffer.wrap(fmt).order(ByteOrder.LITTLE_ENDIAN);
                // Format tag 1 is integer PCM; any other tag rejects the file.
                if (b.getShort(0) != 1) {
                    return null;
                }
                info = new WavInfo();
                info.channels = b.getShort(2);
                info.sampleRate = b.getInt(4);
                info.blockAlign = b.getShort(12);
                info.bits = b.getShort(14);
            } else if ("data".equals(id)) {
                // A data chunk met before a usable fmt chunk rejects the file.
                if (info == null || info.channels <= 0 || info.sampleRate <= 0 || info.blockAlign <= 0) {
                    return null;
                }
                // The file pointer now sits on the first sample byte. The length is also rounded
                // down to whole frames, e.g. 1001 bytes with blockAlign 4 keeps 1000.
                info.dataOffset = raf.getFilePointer();
                // A streamed header may carry a size past the end of the file.
                info.dataLength = Math.min(size, raf.length() - info.dataOffset) / info.blockAlign * info.blockAlign;
                return info;
            }
            // Skips any chunk that is neither fmt nor data.
            raf.seek(next);
        }
        // The end of the file was reached without a data chunk.
        return null;
    }

    private static Pcm readWav(String path) {
        try (RandomAccessFile raf = new RandomAccessFile(path, "r")) {
            WavInfo info = readInfo(raf);
            // Only 16-bit files are accepted, because samples are read as shorts.
            if (info == null || info.bits != 16) {
                return null;
            }
            byte[] data = new byte[(int) info.dataLength];
            raf.readFully(data);
            short[] samples = new short[data.length / 2];
            // Two bytes per sample, read little-endian as WAV stores them.
            ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
            return new Pcm(info.sampleRate, info.channels, samples);
        } catch (IOException e) {
            return null;
        }
    }

    private static boolean writeWav(String path, Pcm pcm) {
        int dataLength = pcm.samples.length * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + dataLength).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is 36 plus the data length, because it counts everything after its own 8
        // bytes.
        b.put(new byte[]{'R', 'I', 'F', 'F'}).putInt(36 + dataLength).put(new byte[]{'W', 'A', 'V', 'E'});
        // The byte rate and block align assume 16-bit samples, e.g. 44100 Hz stereo gives 176400
        // and 4.
        b.put(new byte[]{'f', 'm', 't', ' '}).putInt(16).putShort((short) 1).putShort((short) pcm.channels)
                .putInt(pcm.sampleRate).putInt(pcm.sampleRate * pcm.channels * 2)
                .putShort((short) (pcm.channels * 2)).putShort((short) 16);
        b.put(new byte[]{'d', 'a', 't', 'a'}).putInt(dataLength);
        // asShortBuffer starts at the current position, 44, and uses the buffer's little-endian
        // order, so the samples follow the header.
        b.asShortBuffer().put(pcm.samples);
        try (OutputStream out = new FileOutputStream(path)) {
            // The backing array is exactly the header plus the data, because the allocation used
            // that size.
            out.write(b.array());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The same sound at another rate (linear interpolation) and channel count (when the counts
     * differ, channels are averaged to mono and that is copied to every output channel).
     */
    private static Pcm convert(Pcm pcm, int sampleRate, int channels) {
        // Returns the input object itself when nothing differs.
        if (pcm.sampleRate == sampleRate && pcm.channels == channels) {
            return pcm;
        }
        int frames = pcm.frames();
        short[] mono = null;
        if (pcm.channels != channels) {
            mono = new short[frames];
            for (int f = 0; f < frames; f++) {
                int sum = 0;
                for (int c = 0; c < pcm.channels; c++) {
                    sum += pcm.samples[f * pcm.channels + c];
                }
                // Averages the channels of each frame, e.g. left 1000 and right 3000 give 2000.
                // Integer division truncates toward zero.
                mono[f] = (short) (sum / pcm.channels);
            }
        }
        // The frame count scales by the rate ratio, e.g. 44100 frames at 44100 Hz converted to
        // 16000 Hz gives 16000 frames.
        int outFrames = (int) ((long) frames * sampleRate / pcm.sampleRate);
        short[] out = new short[outFrames * channels];
        for (int f = 0; f < outFrames; f++) {
            // pos is the fractional input frame for output frame f. i and j are its neighbours,
            // with j clamped to the last frame.
            double pos = (double) f * pcm.sampleRate / sampleRate;
            int i = (int) pos;
            double frac = pos - i;
            int j = Math.min(i + 1, frames - 1);
            for (int c = 0; c < channels; c++) {
                // Without a downmix the channel counts already match, so c indexes pcm directly.
                double s0 = mono != null ? mono[i] : pcm.samples[i * channels + c];
                double s1 = mono != null ? mono[j] : pcm.samples[j * channels + c];
                // Linear blend, e.g. s0 1000 and s1 2000 at frac 0.25 give 1250.
                out[f * channels + c] = (short) Math.round(s0 + (s1 - s0) * frac);
            }
        }
        return new Pcm(sampleRate, channels, out);
    }
}
