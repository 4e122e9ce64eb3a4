/*
 * Checks the corrections kept in an offset file beside a recording and how they change a loaded
 * Trajectory. Each test writes its text into a temporary folder with write, loads a five-point
 * recording with demo, reads the corrections with TrackingFile.loadFile and applies them in place
 * with load(trajectory), or saves them and reads them back. assertSameValues compares written
 * files line by line and word by word, so numbers that differ only in format still match. Tuning
 * through TrajectoryCorrector and TrajectoryBlender is also checked directly, without any file.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The tuning corrections kept beside a recording (<name>.csv.offset) and applied to it on load. */
public class TrackingFileTest {
    /**
     * A fresh folder for each test, so the offset and JSON files never leak between tests.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Shift every pose by (0.01, 0.02, 0.03), set output 3 over 500-1500 ms, move 0-2000 ms at 0.05 m/s. */
    private static final String CORRECTIONS = "Version:1\n\n"
            + "Position_Correction\n0 -1 0.01 0.02 0.03 0.0 0.0 0.0 \n\n"
            + "Position_Correction_Interval\n\n"
            + "Output_Correction\n500 1500 3 \n\n"
            + "Speed_Correction\n0 2000 0.05 \n\n";

    /**
     * Writes UTF-8 text under the temporary root and returns the file, so a test can pass its path
     * on.
     */
    private File write(String name, String text) throws IOException {
        File file = new File(this.dir.getRoot(), name);
        FileUtils.writeStringToFile(file, text, StandardCharsets.UTF_8);
        return file;
    }

    /** Five points 1 s and 0.1 m apart along X. */
    private Trajectory demo() throws IOException {
        // Stamps, Poses and Outputs are parallel arrays; each pose string holds six numbers, and
        // only X grows, by 0.1 per point.
        File json = write("teach_demo.json", "{\"Header\":{\"Version\":1},\"Points\":{\"Stamps\":[0,1000,2000,3000,4000],"
                + "\"Poses\":[\"0 0 0 0 0 0\",\"0.1 0 0 0 0 0\",\"0.2 0 0 0 0 0\",\"0.3 0 0 0 0 0\",\"0.4 0 0 0 0 0\"],"
                + "\"Outputs\":[0,0,0,0,0]}}");
        Trajectory trajectory = new Trajectory();
        // The recording must load, or every test built on it fails here.
        assertTrue(trajectory.load(json.getPath()));
        return trajectory;
    }

    @Test
    public void correctionsFileOffsetsSetsOutputsAndRetimesTheRecording() throws IOException {
        Trajectory trajectory = demo();
        File offset = write("teach_demo.csv.offset", CORRECTIONS);
        TrackingFile corrections = new TrackingFile();
        // loadFile returns false when the file can't be read, so true is required before applying
        // anything.
        assertTrue(corrections.loadFile(offset.getPath()));

        corrections.load(trajectory);

        // 0.1 m at 0.05 m/s takes 2 s, for the two moves that end inside 0-2000; later ones keep 1 s.
        long[] stamps = { 0, 2000, 4000, 5000, 6000 };
        int[] outputs = { 0, 3, 0, 0, 0 };
        for (int i = 0; i < 5; i++) {
            TrajectoryPoint point = trajectory.points.get(i);
            // Every pose gets the position correction added: point 2 goes from x 0.2 to 0.21, and
            // Y and Z become 0.02 and 0.03.
            assertArrayEquals(new double[] { 0.1 * i + 0.01, 0.02, 0.03, 0, 0, 0 }, point.joints, 1e-9);
            assertEquals(outputs[i], point.output);
            assertEquals(stamps[i], point.timestamp);
        }
    }

    @Test
    public void outputsReachEveryPointAndMayEndAfterTheRecording() throws IOException {
        // Two outputs end between the first two points; the third ends after the last point.
        File offset = write("teach_demo.csv.offset", "Version:1\n\nOutput_Correction\n100 200 1 \n300 400 2 \n500 5000 3 \n\n"
                + "Speed_Correction\n0 2000 0.05 \n\n");
        Trajectory trajectory = demo();
        TrackingFile corrections = new TrackingFile();
        assertTrue(corrections.loadFile(offset.getPath()));

        corrections.load(trajectory);

        // Point 0 stays at 0, and the points from 1000 to 4000 all get 3, since the last output
        // runs to 5000, past the final point.
        int[] outputs = { 0, 3, 3, 3, 3 };
        for (int i = 0; i < 5; i++) {
            assertEquals(outputs[i], trajectory.points.get(i).output);
        }
        // Shown on the retimed line: 500 snaps to the point at 1000 (now 2000), 5000 to the last point (now 6000).
        Interval last = (Interval) corrections.getEntries(CorrectionType.OUTPUT).lastElement();
        assertEquals(2000, last.start);
        assertEquals(6000, last.end);
    }

    @Test
    public void zeroSpeedAndBlendsTakenWhileTuning() throws IOException {
        TrackingFile corrections = new TrackingFile();
        // The type argument picks the speed corrector out of the same table that load applies.
        corrections.<TrajectoryCorrector>get(CorrectionType.SPEED).setSpeed(0, 2000, 0.0);
        Trajectory trajectory = demo();
        corrections.load(trajectory);
        // A speed of zero leaves the timing as recorded: the last stamp stays 4000, not stretched
        // as at 0.05 m/s.
        assertEquals(4000, trajectory.getLastTimestamp());

        // A correction at 1500, after blends at 1000-2000-3000 and 7000-8000-9000, is taken against
        // the first blend half way in.
        TrajectoryBlender blender = corrections.get(CorrectionType.POSE);
        RigidTransform first = new RigidTransform();
        first.setPosition(0.1, 0, 0);
        RigidTransform second = new RigidTransform();
        second.setPosition(0, 0.1, 0);
        blender.addInterval(new Interval(1000, 2000, 3000, first, CorrectionType.POSE));
        blender.addInterval(new Interval(7000, 8000, 9000, second, CorrectionType.POSE));
        RigidTransform correction = new RigidTransform();
        // An end of -1 marks a single-time correction, the same form the legacy file gets; the
        // blender writes the blended value into correction.
        blender.addInterval(new Interval(1500, -1, correction, CorrectionType.POSE));
        // At 1500, half way from 1000 to 2000, half of first's 0.1 m gives 0.05 in X; the blend at
        // 7000-9000 adds nothing to Y.
        assertEquals(0.05, correction.getX(), 1e-9);
        assertEquals(0.0, correction.getY(), 1e-9);
    }

    @Test
    public void savedCorrectionsReadBackEqual() throws IOException {
        String text = "Version:1\n\n"
                + "Position_Correction\n0 -1 0.01 0.02 0.03 0.0 0.0 0.1 \n2000 -1 0.0 -0.01 0.0 0.05 0.0 0.0 \n\n"
                + "Position_Correction_Interval\n1200 2000 2800 0.0 0.0 0.02 0.0 0.0 0.0 \n\n"
                + "Output_Correction\n500 1500 3 \n\n"
                + "Speed_Correction\n0 2000 0.05 \n\n";
        // Loading, saving, reloading and saving again shows that both the first save and a save of
        // the reread data reproduce the original values.
        TrackingFile first = new TrackingFile();
        first.loadFile(write("a.csv.offset", text).getPath());
        File saved = new File(this.dir.getRoot(), "b.csv.offset");
        first.save(saved.getPath());
        TrackingFile second = new TrackingFile();
        second.loadFile(saved.getPath());
        File again = new File(this.dir.getRoot(), "c.csv.offset");
        second.save(again.getPath());

        assertSameValues(text, FileUtils.readFileToString(saved, StandardCharsets.UTF_8));
        assertSameValues(text, FileUtils.readFileToString(again, StandardCharsets.UTF_8));
    }

    @Test
    public void legacyFileIsReadAndRewrittenAsVersionOne() throws IOException {
        // The legacy layout has three blocks split by blank lines: one pose correction with its
        // time, outputs as a time and a value, and speed as start, end and speed.
        File legacy = write("teach_old.csv.offset", "0 0.01 0.02 0.03 0.0 0.0 0.0\n\n"
                + "100 1\n500 3\n\n"
                + "0 2000 0.05\n");
        // Loading rewrites the legacy file in place, which is why the same path is read back below
        // as version 1 text.
        assertTrue(new TrackingFile().loadFile(legacy.getPath()));

        // The first of several legacy outputs is dropped; single times get end -1.
        assertSameValues("Version:1\n\n"
                + "Position_Correction\n0 -1 0.01 0.02 0.03 0.0 0.0 0.0 \n\n"
                + "Position_Correction_Interval\n\n"
                + "Output_Correction\n500 -1 3 \n\n"
                + "Speed_Correction\n0 2000 0.05 \n\n", FileUtils.readFileToString(legacy, StandardCharsets.UTF_8));
    }

    /** The same lines and words, numbers equal within rounding. */
    private static void assertSameValues(String expected, String actual) {
        // A limit of -1 keeps the trailing empty strings, so the blank lines after the last
        // section are counted too.
        String[] wanted = expected.split("\n", -1);
        // Saved files may use the platform's line separator, so it is turned into "\n" before
        // splitting.
        String[] got = actual.replace(System.lineSeparator(), "\n").split("\n", -1);
        assertEquals(expected, wanted.length, got.length);
        for (int i = 0; i < wanted.length; i++) {
            String[] words = wanted[i].trim().split(" ");
            String[] values = got[i].trim().split(" ");
            assertEquals(actual, words.length, values.length);
            for (int j = 0; j < words.length; j++) {
                // Numeric words are compared as doubles within 1e-9, so "0.0" matches "0"; section
                // names and "Version:1" must match exactly.
                if (words[j].matches("-?[0-9.]+")) {
                    assertEquals(actual, Double.parseDouble(words[j]), Double.parseDouble(values[j]), 1e-9);
                } else {
                    assertEquals(words[j], values[j]);
                }
            }
        }
    }
}
