/*
 * Checks extractPrefix on the autocompleter of a fully started editor. The arguments are the text,
 * the cursor offset, and a flag that keeps a dotted name whole. A prefix may contain letters,
 * digits, "_" and "$". A cursor right after a dot gives "", while a cursor after a space, or past
 * the end of the text (9 in "foo"), gives null.
 */
package app.welroro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.obvenix.jvdroid.AppRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefixTest {
    @Test
    public void prefixIsTheIdentifierBeforeTheCursor() {
        // startEditor returns only after the autocompleter reports itself enabled.
        WelroRoAutocompleter server = AppRunner.startEditor().welroRo;
        assertEquals("ba", server.extractPrefix("foo.ba", 6, false));
        assertEquals("foo.ba", server.extractPrefix("foo.ba", 6, true));
        assertEquals("a_$1", server.extractPrefix("x = a_$1", 8, false));
        assertEquals("", server.extractPrefix("foo.", 4, false));
        assertNull(server.extractPrefix("foo ", 4, false));
        assertNull(server.extractPrefix("foo", 9, false));
    }
}
