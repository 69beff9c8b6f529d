/*
 * Taps the 240x320 screen: a tap on a pad key presses that key, and a tap above the pad turns the
 * Menu's open flag off, then on again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KeyMapTest extends Phone {

    @Test
    public void aTapOnAKeyPressesItElsewhereItHidesOrShowsTheKeypad() {
        Menu menu = menu();
        tap(52, 302); // down
        assertEquals(1, get(menu, "in"));
        tap(120, 100);
        assertEquals(Boolean.FALSE, field(menu, "open"));
        tap(120, 100);
        assertEquals(Boolean.TRUE, field(menu, "open"));
        tap(52, 267); // select
        assertTrue(screen() instanceof Help);
    }
}
