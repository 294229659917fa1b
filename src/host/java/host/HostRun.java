/*
 * Drives the app under Robolectric from a script: run reads the actions file named by the
 * habit.actions property and launches the app through Host. Each line that is not blank and not a
 * # comment is dispatched on its first word to a Host method, then show prints the step and saves
 * the screen. A failing action is printed and the run goes on, so every later step is still run
 * and shown. All output lands in target/screens, which is emptied first and also receives the
 * captured log.
 */
package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the app as the start command shows it: Robolectric creates the Application of the manifest,
 * the launcher activity starts, and after each step of the actions file the screen is printed and
 * saved as a PNG under target/screens/. Actions, one a line (README): tap, type, swipe, touch, fix, back, home,
 * open, restart, wait, start, push, elsewhere; lines starting with # are comments.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HostRun {

    @Test
    public void run() throws Exception {
        File screens = new File("target/screens");
        screens.mkdirs();
        // Empties the folder so the numbered PNGs of an earlier run cannot mix with this run's
        // steps.
        for (File old : screens.listFiles()) {
            old.delete();
        }
        // Robolectric's log output goes to logcat.txt, flushed on every write so it stays complete
        // if the run ends early.
        ShadowLog.stream = new PrintStream(new FileOutputStream(new File(screens, "logcat.txt")), true, "UTF-8");
        // The type action reads Host.SmsReader.last, so System.out has to be this wrapper before
        // any action runs.
        System.setOut(new Host.SmsReader(System.out));
        List<String> actions = new ArrayList<>();
        String file = System.getProperty("habit.actions");
        if (file != null) {
            actions.addAll(Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8));
        }
        Host host = new Host();
        host.launch();
        // Step 0 is the screen right after launch; only real action lines raise the count, so
        // blank and comment lines leave no gaps in the file numbers.
        int step = 0;
        show(host, step, "start", screens);
        for (String line : actions) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            step++;
            // The limit of three keeps the rest of the line whole: "type name hello world" gives
            // "type", "name" and "hello world".
            String[] words = line.split(" ", 3);
            try {
                switch (words[0]) {
                    // substring(4) drops "tap " and keeps the rest, spaces included, as one
                    // argument.
                    case "tap": host.tap(line.substring(4).trim()); break;
                    case "type": host.type(words[1], words.length > 2 ? words[2].replace("{sms}", Host.SmsReader.last) : ""); break;
                    case "swipe": {
                        String[] a = line.split(" ");
                        // swipe splits on every space; for "swipe list 0 -300" the fifth word is
                        // absent and the last argument is 0.
                        host.swipe(a[1], Float.parseFloat(a[2]), Float.parseFloat(a[3]), a.length > 4 ? Long.parseLong(a[4]) : 0);
                        break;
                    }
                    // The third word holds "x y", which is split again into the two coordinates.
                    case "touch": host.touch(words[1], Float.parseFloat(words[2].split(" ")[0]), Float.parseFloat(words[2].split(" ")[1])); break;
                    case "fix": host.fix(line.substring(4).trim()); break;
                    case "back": host.back(); break;
                    case "home": host.home(); break;
                    case "open": host.open(); break;
                    case "wait": host.waitFor(Long.parseLong(words[1])); break;
                    case "restart": host.restart(); break;
                    case "start": host.startActivity(words[1], words.length > 2 ? Arrays.asList(words[2].split(" ")) : new ArrayList<>()); break;
                    // substring(5) drops "push " and keeps the rest of the line as one argument.
                    case "push": host.push(line.substring(5).trim()); break;
                    case "elsewhere": host.elsewhere(words[1]); break;
                    default: throw new IllegalArgumentException("unknown action");
                }
            } catch (RuntimeException e) {
                // Missing words or bad numbers end up here as well (index or number format
                // errors), so a malformed line is reported with "!!" and its screen is still
                // shown.
                System.out.println("!! " + line + ": " + e);
            }
            show(host, step, line, screens);
        }
    }

    private static void show(Host host, int step, String action, File screens) throws Exception {
        System.out.println("== step " + step + ": " + action + " ==");
        for (String event : host.takeEvents()) {
            System.out.println("(" + event + ")");
        }
        System.out.print(host.describeScreen());
        // Names the PNG after the top activity: step 3 with a MainActivity on top gives
        // 03-MainActivity.png, and "none" when nothing is on top.
        String name = host.top() == null ? "none" : host.top().getClass().getSimpleName();
        File png = new File(screens, String.format("%02d-%s.png", step, name));
        host.saveScreen(png);
        // The path is printed only when saveScreen actually wrote the file.
        if (png.exists()) {
            System.out.println("screen: " + png.getPath());
        }
    }
}
