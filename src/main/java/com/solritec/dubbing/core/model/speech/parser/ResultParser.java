package com.solritec.dubbing.core.model.speech.parser;

import android.text.TextUtils;
import android.util.Xml;

import com.solritec.dubbing.core.model.speech.EvaluationResult;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Reads the speech evaluator's XML result (English, result_level "complete"):
 * <pre>
 * &lt;?xml version="1.0" ?&gt;
 * &lt;xml_result&gt;
 *   &lt;read_sentence lan="en" type="study" version="7,0,0,1024"&gt;   (read_word for "[word]" text)
 *     &lt;rec_paper&gt;
 *       &lt;read_chapter content="How are you" total_score="4.260000" accuracy_score="4.0"
 *           fluency_score="4.2" integrity_score="5.0" standard_score="4.1" word_count="3"
 *           is_rejected="false" except_info="0"&gt;
 *         &lt;sentence content="how are you" index="0" total_score="4.260000" word_count="3"&gt;
 *           &lt;word content="how" index="0" total_score="4.5"/&gt; ...
 *         &lt;/sentence&gt;
 *       &lt;/read_chapter&gt;
 *     &lt;/rec_paper&gt;
 *   &lt;/read_sentence&gt;
 * &lt;/xml_result&gt;
 * </pre>
 * The score is the total_score (0 to 5) of the first element inside rec_paper.
 */
public class ResultParser {

    /**
     * Never returns null. Empty input, malformed XML or an unreadable number all leave totalScore
     * at 0.
     */
    public EvaluationResult parse(String xml) {
        EvaluationResult result = new EvaluationResult();
        if (TextUtils.isEmpty(xml)) {
            return result;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            boolean inPaper = false;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // Only the first start tag after rec_paper is scored. For example, read_chapter
                // with total_score="4.260000" gives 4.26, and the nested sentence and word scores
                // are never read.
                if ("rec_paper".equals(parser.getName())) {
                    inPaper = true;
                } else if (inPaper) {
                    String score = parser.getAttributeValue(null, "total_score");
                    if (!TextUtils.isEmpty(score)) {
                        result.totalScore = Float.parseFloat(score);
                    }
                    // Stops at that first element even without a total_score, so the result stays
                    // 0 instead of using a nested score.
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
