/*
 * Exercises EditorSession's WAV editing on real files in a temporary folder: laying a recording
 * over a time span of a role track, mixing two tracks, cutting a segment, and reading header
 * details back with loadAudio. The wav helper writes minimal mono 16-bit files with a 44-byte
 * header, filled with one constant sample. sampleAt reads the single sample at a millisecond
 * offset, so each assertion can tell which source wrote a region. The session is the shared
 * instance, and each test works only on the paths it passes in.
 */
package com.solritec.dubbing.data.api.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solritec.dubbing.mvp.model.entity.Audio;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@RunWith(RobolectricTestRunner.class)
// A plain Application: these classes need none of the app's start-up.
@Config(application = Application.class)
public class EditorSessionTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final EditorSession session = EditorSession.getInstance();

    /** A mono 16-bit WAV holding the same value for ms milliseconds. */
    private String wav(String name, int rate, int ms, short value) throws Exception {
        // The sample count comes from rate and duration: 8000 Hz for 250 ms gives 2000 samples, at
        // two bytes each.
        int n = rate * ms / 1000;
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file length minus the 8 bytes of the RIFF id and the size field
        // itself. That is the 36 remaining header bytes plus the data.
        b.put("RIFF".getBytes()).putInt(36 + n * 2).put("WAVE".getBytes());
        // The fmt chunk holds size 16, PCM format 1, one channel, the sample rate, a byte rate of
        // rate*2, block align 2 and 16 bits per sample, all little-endian.
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate)
                .putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(n * 2);
        for (int i = 0; i < n; i++) {
            b.putShort(value);
        }
        File f = new File(tmp.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(b.array());
        }
        return f.getAbsolutePath();
    }

    private short sampleAt(String path, int rate, int ms) throws Exception {
        try (RandomAccessFile raf = new RandomAccessFile(path, "r")) {
            // The offset is the 44-byte header plus two bytes per sample. Dividing by 1000 before
            // doubling keeps it on a sample boundary; for example, 16000 Hz at 300 ms lands at 44
            // + 9600.
            raf.seek(44 + (long) rate * ms / 1000 * 2);
            // RandomAccessFile reads big-endian, so the bytes are swapped back to the file's
            // little-endian order.
            return Short.reverseBytes(raf.readShort());
        }
    }

    @Test
    public void overlaysRecordingOverItsSpanAndLoadsDuration() throws Exception {
        String role = wav("role.wav", 16000, 1000, (short) 1000);
        // The recording is at 8 kHz and 250 ms long, laid over 200..500 ms of the 16 kHz role track.
        String record = wav("record.wav", 8000, 250, (short) 5000);

        // The output path is the role path, so the role file is rewritten in place.
        assertTrue(session.overlayAudioSegment(role, record, role, 200, 500));

        Audio audio = session.loadAudio(role);
        assertEquals(1000, audio.getTimeMillis());
        assertEquals(16000, audio.getSampleRate());
        assertEquals(1, audio.getChannel());
        // Before 200 ms the role's 1000 remains. At 300 ms the recording's 5000 has replaced it
        // rather than been added to it, which would give 6000. At 470 ms, inside the 200..500 span
        // but past where the 250 ms recording ends at 450 ms, the sample is 0. After 500 ms the
        // role is untouched.
        assertEquals(1000, sampleAt(role, 16000, 100));
        assertEquals(5000, sampleAt(role, 16000, 300));
        assertEquals(0, sampleAt(role, 16000, 470));
        assertEquals(1000, sampleAt(role, 16000, 600));
    }

    @Test
    public void spanPastTheEndLengthensAndExtractCutsBack() throws Exception {
        String role = wav("role.wav", 16000, 1000, (short) 1000);
        String record = wav("record.wav", 16000, 400, (short) -2000);

        // The 800..1200 span runs 200 ms past the 1000 ms track, so the output grows to 1200 ms
        // and the recording's -2000 fills the added part.
        assertTrue(session.overlayAudioSegment(role, record, role, 800, 1200));
        assertEquals(1200, session.loadAudio(role).getTimeMillis());
        assertEquals(-2000, sampleAt(role, 16000, 1100));

        // Cutting 0..1000 ms back to the original length keeps the overlaid audio between 800 and
        // 1000 ms.
        assertTrue(session.extractSegment(role, role, 0f, 1000));
        assertEquals(1000, session.loadAudio(role).getTimeMillis());
        assertEquals(-2000, sampleAt(role, 16000, 900));
    }

    @Test
    public void mixesTwoTracksWithClipping() throws Exception {
        String role = wav("role.wav", 16000, 500, (short) 30000);
        String bg = wav("bg.wav", 16000, 800, (short) 10000);
        String out = new File(tmp.getRoot(), "mix.wav").getAbsolutePath();

        // Mixing a 500 ms role at 30000 with an 800 ms background at 10000 gives an output as long
        // as the longer input. Their sum of 40000 is clipped to Short.MAX_VALUE, and after 500 ms
        // only the background's 10000 remains.
        assertTrue(session.overlayAudio(role, bg, out));

        assertEquals(800, session.loadAudio(out).getTimeMillis());
        assertEquals(Short.MAX_VALUE, sampleAt(out, 16000, 100));
        assertEquals(10000, sampleAt(out, 16000, 700));
    }

    @Test
    public void missingOrNonWavInputFails() throws Exception {
        String role = wav("role.wav", 16000, 500, (short) 1);
        File text = tmp.newFile("note.txt");
        // A text file as input, a missing path, and loadAudio on a missing file each fail with
        // false or null rather than an exception.
        assertFalse(session.overlayAudio(role, text.getAbsolutePath(), role));
        assertFalse(session.overlayAudioSegment(role, "/no/such.wav", role, 0, 100));
        assertNull(session.loadAudio("/no/such.wav"));
    }
}
