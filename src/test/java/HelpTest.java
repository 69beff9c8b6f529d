/*
 * Opens the instructions from the second menu item and checks that the text scrolls upward, that
 * the right soft key sets it to 40, and that the left soft key goes back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HelpTest extends Phone {

    @Test
    public void theInstructionsScrollNhanhEndsTheScrollMenuGoesBack() {
        menu();
        press(-2);
        press(-5);
        Help help = (Help) screen();
        waitFor("the scroll", () -> get(help, "y") < 270);
        press(-7);
        assertEquals(40, get(help, "y"));
        press(-6);
        assertTrue(screen() instanceof Menu);
    }
}
