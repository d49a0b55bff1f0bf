/*
 * Checks that ResultParser reads the read_chapter total_score out of an evaluation result XML, for
 * both a sentence reading and a single-word reading. It also checks that each unreadable input
 * tried gives a score of zero. Each test builds its own parser and looks only at the totalScore
 * field of what parse returns.
 */
package com.solritec.dubbing.core.model.speech.parser;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A plain Application: these classes need none of the app's start-up.
@Config(application = Application.class)
public class ResultParserTest {

    /**
     * The read_chapter total_score of 4.26 differs from the sentence's 3.1 and from every other
     * score here, so the assertions show which attribute ends up in totalScore.
     */
    private static final String SENTENCE = "<?xml version=\"1.0\" ?>\n"
            + "<xml_result>\n"
            + "  <read_sentence lan=\"en\" type=\"study\" version=\"7,0,0,1024\">\n"
            + "    <rec_paper>\n"
            + "      <read_chapter content=\"How are you\" total_score=\"4.260000\" accuracy_score=\"4.0\""
            + " fluency_score=\"4.2\" integrity_score=\"5.0\" standard_score=\"4.1\" word_count=\"3\""
            + " is_rejected=\"false\" except_info=\"0\">\n"
            + "        <sentence content=\"how are you\" index=\"0\" total_score=\"3.100000\" word_count=\"3\">\n"
            + "          <word content=\"how\" index=\"0\" total_score=\"2.5\"/>\n"
            + "        </sentence>\n"
            + "      </read_chapter>\n"
            + "    </rec_paper>\n"
            + "  </read_sentence>\n"
            + "</xml_result>";

    @Test
    public void readsTheChapterTotalScore() {
        ResultParser parser = new ResultParser();
        // The 1e-4 tolerance allows for float parsing of "4.260000". 4.26 times 20 is just under
        // 85.2 and the int cast truncates it to 85; reading the sentence's 3.1 instead would give
        // 62.
        assertEquals(4.26f, parser.parse(SENTENCE).totalScore, 1e-4);
        // MakeDubPresenter and TestActivity both scale by 20.
        assertEquals(85, (int) (parser.parse(SENTENCE).totalScore * 20));
    }

    @Test
    public void readsAWordResult() {
        // This result has a read_word root instead of read_sentence, and its chapter total_score
        // of 2.5 is still expected in totalScore.
        String word = "<?xml version=\"1.0\" ?><xml_result><read_word lan=\"en\" type=\"study\">"
                + "<rec_paper><read_chapter content=\"apple\" total_score=\"2.5\" word_count=\"1\">"
                + "<sentence content=\"apple\" total_score=\"2.5\"><word content=\"apple\" total_score=\"2.5\"/>"
                + "</sentence></read_chapter></rec_paper></read_word></xml_result>";
        assertEquals(2.5f, new ResultParser().parse(word).totalScore, 1e-4);
    }

    @Test
    public void unreadableResultScoresZero() {
        ResultParser parser = new ResultParser();
        // There are three unreadable cases: a null string, text that is not XML, and well-formed
        // XML whose read_sentence has no read_chapter. None of them throws, and each scores
        // exactly zero, since the delta is 0.
        assertEquals(0f, parser.parse(null).totalScore, 0);
        assertEquals(0f, parser.parse("not xml").totalScore, 0);
        assertEquals(0f, parser.parse("<xml_result><read_sentence/></xml_result>").totalScore, 0);
    }
}
