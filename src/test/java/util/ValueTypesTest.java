/*
 * Checks the value behaviour of several small types: LocaleTagList parsing and equality, when
 * ListenerNotifier calls its listener, the equals, hashCode and toString of three record types,
 * and PlatformCompat's TextView metrics. Each test compares equal and unequal instances and checks
 * hashes against formulas written out by hand. A change to field order or to a hashing formula
 * therefore fails here.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import app.compat.PlatformCompat;
import ingestion.ClientSettings;
import ingestion.IngestionConfiguration;
import ingestion.IngestionRecord;
import installations.InstallationTokenResult;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValueTypesTest {

    @Test
    public void localeTagListKeepsEmptyPiecesAndComparesByList() {
        // Null and the empty string both give the shared EMPTY instance, not a new empty list.
        assertSame(LocaleTagList.EMPTY, LocaleTagList.fromLanguageTags(null));
        assertSame(LocaleTagList.EMPTY, LocaleTagList.fromLanguageTags(""));
        // The empty piece between the two commas is kept as its own element, giving three entries.
        LocaleTagList list = LocaleTagList.fromLanguageTags("en-US,,fr");
        assertEquals(3, list.impl.a.size());
        assertEquals(Locale.FRENCH, list.impl.a.get(2));
        assertEquals(list, LocaleTagList.fromLanguageTags("en-US,,fr"));
        assertEquals(list.hashCode(), LocaleTagList.fromLanguageTags("en-US,,fr").hashCode());
        // Equality follows the list in order, so the same locales reordered are not equal.
        assertNotEquals(list, LocaleTagList.fromLanguageTags("fr,en-US"));
        // Each locale prints through Locale.toString, so en-US becomes en_US and the empty piece
        // prints as nothing between commas.
        assertEquals("[en_US,,fr]", list.toString());
    }

    @Test
    public void listenerNotifierCallsOnlyAChangedListenerWhenReady() {
        ListenerNotifier notifier = new ListenerNotifier();
        int[] calls = new int[1];
        Callback listener = () -> calls[0]++;
        // Before ready is set, setting a listener calls nothing. Once ready, re-setting the same
        // listener still calls nothing, while a different one is called once, adding 10.
        notifier.setListener(listener);
        assertEquals(0, calls[0]);
        notifier.ready = true;
        notifier.setListener(listener);
        assertEquals(0, calls[0]);
        notifier.setListener(() -> calls[0] += 10);
        assertEquals(10, calls[0]);
    }

    @Test
    public void valueTypesCompareHashAndPrintAllFields() {
        ClientSettings client = new ClientSettings();
        IngestionConfiguration config = new IngestionConfiguration(client, "http://localhost/ingest", false);
        assertEquals(config, new IngestionConfiguration(client, "http://localhost/ingest", false));
        assertNotEquals(config, new IngestionConfiguration(client, "http://localhost/ingest", true));
        // The two factors of 31 in a row leave no term between the URL and flushSize, so the false
        // disabled flag adds nothing. flushSize 20 and flushIntervalMs 5000 follow, and
        // retryCountLimit 2 is added last without a further multiply.
        int expected = ((((client.hashCode() * 31 + "http://localhost/ingest".hashCode()) * 31 * 31
                + Integer.hashCode(20)) * 31 + Long.hashCode(5000L)) * 31) + 2;
        assertEquals(expected, config.hashCode());
        assertTrue(config.toString().endsWith("disabled=false, flushSize=20, flushIntervalMs=5000, retryCountLimit=2)"));

        LinkedHashMap<String, Object> meta = new LinkedHashMap<>();
        meta.put("m", 1);
        IngestionRecord record = new IngestionRecord(meta, Arrays.asList("e1", "e2"));
        // A copied metadata map still compares equal, but the same events in another order do not.
        assertEquals(record, new IngestionRecord(new LinkedHashMap<>(meta), Arrays.asList("e1", "e2")));
        assertNotEquals(record, new IngestionRecord(meta, Arrays.asList("e2", "e1")));
        assertEquals("IngestionRecord(metadata={m=1}, events=[e1, e2])", record.toString());

        InstallationTokenResult token = new InstallationTokenResult(0x100000002L, "t", 0L);
        assertEquals("t", token.token);
        assertEquals(token, new InstallationTokenResult(0x100000002L, "t", 0L));
        assertNotEquals(token, new InstallationTokenResult(0L, "t", 0x100000002L));
        // The hash starts from the token, then folds the long 0x100000002 by xoring its halves, 1
        // ^ 2 = 3. The zero last long xors in 0 after the final multiply.
        assertEquals((("t".hashCode() ^ 1000003) * 1000003 ^ 3) * 1000003, token.hashCode());
    }

    @Test
    public void platformCompatPassesTextViewsThrough() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // Only the text size is compared, which must match the view's own metrics params.
        assertEquals(view.getTextMetricsParams().getTextPaint().getTextSize(),
                PlatformCompat.getTextMetricsParams(view).getTextPaint().getTextSize(), 0f);
    }
}
