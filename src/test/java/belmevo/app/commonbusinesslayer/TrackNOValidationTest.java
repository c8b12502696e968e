/*
 * Exercises TrackNOValidation's parsing and extraction under Robolectric with a plain Application.
 * parseTrackNos returns the cleaned numbers or throws InvalidInputException with a status code,
 * and formatTrackNos pulls numbers out of free text and joins them with newlines.
 */
package belmevo.app.commonbusinesslayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackNOValidationTest {

    @Test
    public void parseCleansUpperCasesAndDropsDuplicates() throws Exception {
        // Spaces and blank lines are removed and letters are upper-cased, so the last line equals
        // the first once cleaned and appears only once, in first-seen order.
        assertEquals(Arrays.asList("AB12345", "RR123456789CN"),
                TrackNOValidation.parseTrackNos("ab 12 345\n\nRR123456789cn\nAB12345"));
    }

    @Test
    public void parseRejectsBadCharactersAndLengths() {
        // The hyphen gives status 0; the number that shrinks to the four characters AB12 and the
        // very long one both give status 1.
        assertStatus("RR1234-56789CN", 0);
        assertStatus("AB 12", 1);
        assertStatus("A123456789012345678901234567890123456789012345678901", 1);
    }

    @Test
    public void extractFindsNumbersInFreeText() {
        // The repeated 123456 is listed once, and the output keeps the order in which the numbers
        // first appear.
        assertEquals("123456\nLP00123456789012", TrackNOValidation.formatTrackNos(
                "ab-123456 x, see LP00123456789012 and 123456 again"));
    }

    private static void assertStatus(String input, int status) {
        try {
            TrackNOValidation.parseTrackNos(input);
            fail(input);
        } catch (TrackNOValidation.InvalidInputException e) {
            assertEquals(status, e.getStatusCode());
        }
    }
}
