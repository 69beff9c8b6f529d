import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.Before;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/** Runs the MIDlet in MicroEmulator's Headless host, 240x320, and plays it through the phone's keys and screen. */
public abstract class Phone {

    protected Main main;

    /** A new phone for each test: no record stores, the MIDlet just started. */
    @Before
    public void start() {
        // The emulator exists only after the first Headless start; deleting the stores drops any
        // best score left by an earlier test.
        if (MIDletBridge.getMicroEmulator() != null) {
            MIDletBridge.getRecordStoreManager().deleteStores();
        }
        restart();
    }

    /** Ends the MIDlet if it runs and starts it again; the record stores stay, as on a phone. */
    protected void restart() {
        if (MIDletBridge.getMicroEmulator() == null) {
            // The system class loader lets the tests cast to and read the MIDlet's own classes;
            // memory RMS keeps stores in this JVM.
            Headless.main(new String[]{"--appclassloader", "system", "--rms", "memory", "--resizableDevice", "240", "320", "Main"});
        } else {
            // The running Main is destroyed before initMIDlet starts a new one.
            if (MIDletBridge.getCurrentMIDlet() instanceof Main) {
                ((Main) MIDletBridge.getCurrentMIDlet()).destroyApp(true);
            }
            ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        }
        // Waiting for a current screen keeps screen() from returning null right after the start.
        waitFor("Main", () -> MIDletBridge.getCurrentMIDlet() instanceof Main
                && Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() != null);
        main = (Main) MIDletBridge.getCurrentMIDlet();
    }

    protected Displayable screen() {
        return Display.getDisplay(main).getCurrent();
    }

    /** The menu once its intro has slid by. */
    protected Menu menu() {
        waitFor("the menu", () -> screen() instanceof Menu && get(screen(), "tdm") == 1);
        return (Menu) screen();
    }

    /** Chơi from the menu. */
    protected Game play() {
        menu();
        press(-5);
        return (Game) screen();
    }

    protected void press(int key) {
        DisplayAccess keys = MIDletBridge.getMIDletAccess(main).getDisplayAccess();
        keys.keyPressed(key);
        keys.keyReleased(key);
        handled();
    }

    protected void tap(int x, int y) {
        DisplayAccess touch = MIDletBridge.getMIDletAccess(main).getDisplayAccess();
        touch.pointerPressed(x, y);
        touch.pointerReleased(x, y);
        handled();
    }

    /** Waits out the events queued so far, then the screen change that they may have queued. */
    private void handled() {
        onPhone(() -> { });
        onPhone(() -> { });
    }

    /** Runs on the phone's event thread, between two frames, and waits for it. */
    protected void onPhone(Runnable r) {
        // Once the MIDlet has ended, callSerially would never run, so nothing is run.
        if (MIDletBridge.getCurrentMIDlet() != main) {
            return;
        }
        AtomicBoolean done = new AtomicBoolean();
        Display.getDisplay(main).callSerially(() -> {
            r.run();
            done.set(true);
        });
        // Stops waiting as well if the MIDlet changes while the runnable is queued.
        waitFor("the event thread", () -> done.get() || MIDletBridge.getCurrentMIDlet() != main);
    }

    /** No enemy car on the road, and none comes while none is placed. */
    protected static void clearRoad(Game game) {
        // 5000 lies far below any screen used here.
        java.util.Arrays.fill(game.yquai, 5000);
    }

    protected static void waitFor(String what, BooleanSupplier condition) {
        // Each wait fails after 15 seconds, polling every 2 ms.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited for " + what, System.currentTimeMillis() < end);
            LockSupport.parkNanos(2000000);
        }
    }

    protected static int get(Object o, String name) {
        return (Integer) field(o, name);
    }

    /** A field of the screen's own, or of its KeyMap; with a value, sets it first. */
    protected static Object field(Object o, String name, int... value) {
        // Walks up the superclasses until one declares the name.
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                if (value.length > 0) {
                    // Only int fields can be set; get() also unboxes, so it reads ints only.
                    f.setInt(o, value[0]);
                }
                return f.get(o);
            } catch (NoSuchFieldException e) {
                continue;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
