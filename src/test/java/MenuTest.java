/*
 * Checks the menu: during the intro (tdm 0) select opens nothing, up and down wrap over three
 * items, and both select and the left soft key open the highlighted one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest extends Phone {

    @Test
    public void opensOnTheIntroThenTheMenu() {
        Menu menu = (Menu) screen();
        assertEquals(0, get(menu, "tdm"));
        press(-5); // select while the titles slide: nothing opens
        assertSame(menu, screen());
        assertSame(menu, menu());
        assertEquals(0, get(menu, "in"));
    }

    @Test
    public void upAndDownWrapAndSelectOpensTheHighlightedItem() {
        Menu menu = menu();
        press(-1);
        assertEquals(2, get(menu, "in"));
        press(-2);
        assertEquals(0, get(menu, "in"));
        press(-2);
        press(-6);
        assertTrue(screen() instanceof Help);
        press(-6);
        assertSame(menu, screen());
        press(-1);
        press(-5);
        assertTrue(screen() instanceof Game);
    }

    @Test
    public void thoatOrTheRightSoftKeyEndsTheMidlet() {
        menu();
        // Up from the first item wraps to the third, which ends the MIDlet; the right soft key
        // ends it too, even during the intro.
        press(-1);
        press(-5);
        assertTrue(!(MIDletBridge.getCurrentMIDlet() instanceof Main));
        restart();
        press(-7); // during the intro too
        assertTrue(!(MIDletBridge.getCurrentMIDlet() instanceof Main));
    }
}
