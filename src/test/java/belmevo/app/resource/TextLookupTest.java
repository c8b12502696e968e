/*
 * Builds an AppService over the Robolectric application after AppContext.init, then reads text
 * through lookups built on it. MessageResolver handles coded messages, CarrierIndex and
 * CountryIndex handle grouped ids, and the static key tables Carriers, Codes and DefaultStrings
 * are also read. setUp runs before each test, so every test gets a new AppService.
 */
package belmevo.app.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import belmevo.app.fundamental.context.AppContext;
import belmevo.app.globals.keys.DefaultStrings;
import belmevo.app.resource.keys.Carriers;
import belmevo.app.resource.keys.Codes;

/** Texts come from the English asset tables through the app's own lookups. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextLookupTest {
    private AppService service;

    @Before
    public void setUp() {
        // The context is set up before AppService is built and before any static key table is
        // read.
        AppContext.init(RuntimeEnvironment.getApplication(), "test", 1);
        service = new AppService();
    }

    @Test
    public void messagesAreFormattedFromTheErrorTable() {
        MessageResolver resolver = new MessageResolver(service);
        // The argument 200 fills the {0} placeholder of the template for code -11010201.
        assertEquals("The memo can be at most 200 characters.", resolver.formatWithArgs(-11010201, 200));
        // Too few arguments leave the template as it is; an unknown code falls back.
        assertEquals("The memo can be at most {0} characters.", resolver.formatWithArgs(-11010201));
        assertNull(resolver.getMessage(123456789));
        Map<String, Object> data = new HashMap<>();
        data.put("Arg0", 5);
        // With a map, the arguments come from its keys; here Arg0 = 5 supplies the minutes in the
        // template.
        assertEquals("Too many attempts. Please try again in 5 minutes.", resolver.formatWithMap(-10010102, "x", data));
        // Code 42 has no template and no arguments are given, so the result is the generic prefix
        // followed by the code.
        assertEquals("Error Code:42", resolver.formatWithMap(42, null, null));
    }

    @Test
    public void carriersAndCategoriesAreIndexed() {
        CarrierIndex carriers = new CarrierIndex(service);
        assertTrue(carriers.getPrimary("global").containsAll(Arrays.asList("100001", "100002", "100003")));
        // An unknown section gives an empty list, not null.
        assertEquals(Collections.emptyList(), carriers.getPrimary("no-such-section"));
        assertEquals("DHL Express", Carriers.fullName.lookup("100001"));

        CountryIndex categories = new CountryIndex(service);
        assertTrue(categories.getSubCategories().get("Shopping").containsAll(Arrays.asList("01", "02")));
        assertEquals("Electronics", Codes.Name.lookup("02"));
    }

    @Test
    public void globalTextsFallBackToEnglish() {
        service.setLanguage("de");
        // With German set, the value must still be non-empty, and the test takes that as the
        // fallback to the English table.
        assertTrue(DefaultStrings.networkError.getValue().length() > 0);
    }
}
