/*
 * Plays races through the phone's keys and checks the Game screen by reading and setting its
 * fields: lanes, score (diem), bullets (dan), speed (tocdo), best (diemcao) and state, where 0 is
 * racing and 1 crashed. Road set-ups run inside onPhone, between frames, so no car moves before
 * the set-up is complete. clearRoad first parks every car at 5000 so only the placed cars count.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;

public class GameTest extends Phone {

    @Test
    public void carsComeInLanesThePlayerStepsToTheEdgesPassingScoresACrashEnds() {
        Game game = play();
        // Left (-3) and '4' (52) both step left, yet three steps end at -2, so the lane index
        // stops there.
        press(-3);
        press(52);
        press(-3);
        assertEquals(-2, get(game, "in"));
        // Five alternating '6' (54) and right (-4) steps climb from -2 and stop at 2.
        for (int i = 0; i < 5; i++) {
            press(i % 2 == 0 ? 54 : -4);
        }
        assertEquals(2, get(game, "in"));
        waitFor("two cars passed", () -> game.diem >= 2);
        // Every car still above 450 sits on a lane centre, 20 plus 40 per lane: 20, 60, 100, 140
        // or 180.
        for (int i = 0; i < 150; i++) {
            if (game.yquai[i] < 450) {
                assertTrue("lane " + game.xquai[i], game.xquai[i] >= 20 && game.xquai[i] <= 180 && game.xquai[i] % 40 == 20);
            }
        }
        waitFor("a crash", () -> get(game, "state") == 1);
        int diem = game.diem;
        press(-3);
        assertEquals(diem, game.diem);
        assertEquals(2, get(game, "in"));
    }

    @Test
    public void onATallerWiderScreenTheFirstCarComesDownTheLeftLaneToThePlayerAndLeavingClearsTheRoad() {
        J2SEDeviceDisplay display = (J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay();
        Rectangle full = display.getDisplayRectangle(), paintable = display.getDisplayPaintable();
        // The old rectangles are put back in finally, so later tests stay on 240x320.
        display.setDisplayRectangle(new Rectangle(0, 0, 360, 640));
        display.setDisplayPaintable(new Rectangle(0, 0, 360, 640));
        try {
            restart();
            Game game = play();
            press(-3);
            press(-3);
            waitFor("a crash", () -> get(game, "state") == 1);
            // From lane -2 the first car comes straight down to the player, so the crash scores
            // nothing.
            assertEquals(0, game.diem);
            press(53);
            // After '5' every car is off the road: above -80 or below 640.
            for (int car : game.yquai) {
                assertTrue("a car at " + car, car <= -80 || car >= 640);
            }
        } finally {
            display.setDisplayRectangle(full);
            display.setDisplayPaintable(paintable);
        }
    }

    @Test
    public void carsInOtherLanesScoreBulletsAndSpeedTheCarInTheOwnLaneCrashes() {
        Game game = play();
        int y = get(game, "y");
        onPhone(() -> {
            // Score 9 and a car in lane 60 just above the player: passing it makes 10, which gives
            // one bullet and one speed step.
            clearRoad(game);
            game.diem = 9;
            game.xquai[0] = 60;
            game.yquai[0] = y - 3;
        });
        waitFor("a car passed", () -> game.diem == 10);
        assertEquals(1, get(game, "dan"));
        assertEquals(1, get(game, "tocdo"));
        onPhone(() -> {
            // At 19 a car in lane 140 passes for 20 and adds a second bullet and speed step, with
            // no crash.
            game.diem = 19;
            game.xquai[1] = 140;
            game.yquai[1] = y - 3;
        });
        waitFor("a car passed", () -> game.diem == 20);
        assertEquals(2, get(game, "dan"));
        assertEquals(2, get(game, "tocdo"));
        assertEquals(0, get(game, "state"));
        onPhone(() -> {
            // Lane 100 is the player's own here, so this car crashes and the score stays 20.
            game.xquai[2] = 100;
            game.yquai[2] = y - 60;
        });
        waitFor("a crash", () -> get(game, "state") == 1);
        assertEquals(20, game.diem);
    }

    @Test
    public void aBulletFromASideLaneRemovesTheCarAheadNoBulletNoShot() {
        Game game = play();
        press(-3);
        press(-3);
        onPhone(() -> {
            // The player is now in lane 20, with one bullet and a car straight ahead.
            clearRoad(game);
            field(game, "dan", 1);
            game.xquai[0] = 20;
            game.yquai[0] = 0;
        });
        // Select spends the bullet at once; the hit car moves to 5000 and the race goes on.
        press(-5);
        assertEquals(0, get(game, "dan"));
        waitFor("the car shot", () -> game.yquai[0] == 5000 || get(game, "state") != 0);
        assertEquals(0, get(game, "state"));
        // With no bullet, '5' fires nothing and the count stays 0.
        press(53);
        assertEquals(0, get(game, "dan"));
        assertEquals(1, get(game, "m"));
        for (int bullet : game.y2) {
            assertEquals(-2000, bullet);
        }
    }

    @Test
    public void leavingARaceKeepsTheBestScoreInBscAndTheNextStartReadsIt() throws Exception {
        Game game = play();
        onPhone(() -> game.diem = 41);
        waitFor("Best", () -> get(game, "diemcao") == 41);
        press(-6);
        press(-5);
        assertTrue(screen() instanceof Menu);
        assertEquals("41", best());
        // Restart keeps the record stores, so the new race reads 41 back as its best.
        restart();
        Game again = play();
        assertEquals(41, get(again, "diemcao"));
        onPhone(() -> again.diem = 7);
        press(-6);
        press(-5);
        assertEquals("41", best());
    }

    /**
     * Opens bsc without creating it, so the store must exist, and reads record 1 as text.
     */
    private static String best() throws Exception {
        RecordStore bsc = RecordStore.openRecordStore("bsc", false);
        String best = new String(bsc.getRecord(1));
        bsc.closeRecordStore();
        return best;
    }

    @Test
    public void fiveAfterGameOverOrYesOnTheQuestionResetsTheRaceToTheMenu() throws Exception {
        Game game = play();
        press(-4);
        int y = get(game, "y");
        onPhone(() -> {
            clearRoad(game);
            game.diem = 12;
            field(game, "dan", 1);
            game.xquai[0] = 140;
            game.yquai[0] = y - 60;
        });
        waitFor("GameOver", () -> get(game, "state") == 1);
        // '5' after game over returns to the menu with score, bullets, lane and state reset.
        press(53);
        assertTrue(screen() instanceof Menu);
        assertEquals(0, game.diem);
        assertEquals(0, get(game, "dan"));
        assertEquals(0, get(game, "in"));
        assertEquals(0, get(game, "state"));
        play();
        onPhone(() -> {
            clearRoad(game);
            game.xquai[0] = 60;
            game.yquai[0] = y;
            // The left soft key runs in the same event slot as the car placement, so state 2 holds
            // the car before it moves.
            game.keyPressed(-6);
        });
        Thread.sleep(200);
        assertEquals(2, get(game, "state"));
        assertEquals(0, game.diem);
        press(-7);
        assertEquals(0, get(game, "state"));
        waitFor("the car passed", () -> game.diem == 1);
        assertTrue(screen() instanceof Game);
        // Left soft key then select answers yes and returns to the menu.
        press(-6);
        press(-5);
        assertTrue(screen() instanceof Menu);
    }

    @Test
    public void pauseHoldsTheRaceWhereItStood() throws Exception {
        Game game = play();
        waitFor("a car passed", () -> game.diem >= 1);
        press(-7);
        assertTrue(screen() instanceof Pause);
        int diem = game.diem;
        int[] cars = game.yquai.clone();
        Thread.sleep(200);
        assertArrayEquals(cars, game.yquai);
        press(53);
        assertTrue(screen() instanceof Game);
        assertEquals(diem, game.diem);
        waitFor("the race going on", () -> !Arrays.equals(cars, game.yquai));
    }
}
