package lon.chen.javax.lcdui.map;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HitKeyTest {

    /** x, y and the key a tap there gives, on the 240x320 screen: the pad is 240x138 at the bottom. */
    private static final int[][] TAPS = {
        {17, 198, -6}, {222, 198, -7},
        {52, 232, -1}, {118, 232, '1'}, {153, 232, '2'}, {187, 232, '3'}, {222, 232, '*'},
        {17, 267, -3}, {52, 267, -5}, {85, 267, -4}, {118, 267, '4'}, {153, 267, '5'}, {187, 267, '6'}, {222, 267, '0'},
        {52, 302, -2}, {118, 302, '7'}, {153, 302, '8'}, {187, 302, '9'}, {222, 302, '#'},
        {120, 100, 999}, {120, 198, 999}, {35, 198, 999}, {52, 181, 999},
    };

    @Test
    public void eachKeyOfThePadAndNoneBesideIt() {
        for (int[] tap : TAPS) {
            // 999 means no key: beside the soft keys at y 198, or at y 181, just above the pad's
            // top at 320 - 138 = 182.
            assertEquals(tap[0] + "," + tap[1], tap[2], KeyMap.hitKey(tap[0], tap[1], 240, 320));
        }
    }
}
