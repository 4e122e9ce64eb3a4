/*
 * Loads trajectories the way start-up does, with user.home pointed at a temporary folder so that
 * MimicFiles creates its directories there. A legacy CSV recording is loaded, which turns it into
 * a JSON file and removes the CSV, and the JSON is then loaded again to check the header and
 * points. Malformed CSV and JSON must fail the load, and saving twice must work without a manifest
 * version.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Loading the cached trajectories as the start does: legacy CSV files become JSON files. */
public class TrajectoryTest {
    @Rule
    public TemporaryFolder home = new TemporaryFolder();

    private File programDir;

    @Before
    public void useTemporaryProgramDirectory() {
        // Set before ensureDirectories, so the program directory read next lies under the
        // temporary home.
        System.setProperty("user.home", home.getRoot().getPath());
        MimicFiles.ensureDirectories();
        programDir = new File(MimicFiles.getProgramDir());
    }

    @Test
    public void legacyCsvIsConvertedToJsonWithTheSamePoints() throws IOException {
        File csv = new File(programDir, "teach_demo.csv");
        // Each CSV line holds a timestamp, six pose values and an output; after the blank line,
        // 255 becomes the header's permitted outputs mask.
        FileUtils.writeStringToFile(csv, "0 0.1 0.2 0.3 0.01 0.02 0.03 0\n"
                + "8 0.11 0.21 0.31 0.01 0.02 0.04 1\n"
                + "16 0.12 0.22 0.32 0.02 0.03 0.05 3\n"
                + "\n"
                + "255\n", StandardCharsets.UTF_8);
        assertTrue(new TeachFileFilter().accept(programDir, csv.getName()));

        // This load does the conversion: afterwards the CSV is gone and teach_demo.json exists.
        assertTrue(new Trajectory().load(csv.getPath()));

        File json = new File(programDir, "teach_demo.json");
        assertFalse(csv.exists());
        assertTrue(json.exists());
        Trajectory loaded = new Trajectory();
        assertTrue(loaded.load(json.getPath()));
        // The name and type come from the file name teach_demo, not from the file's contents.
        assertEquals("demo", loaded.header.name);
        assertEquals("TEACH", loaded.header.type);
        assertEquals(255, loaded.header.permittedOutputsMask);
        assertEquals(3, loaded.points.size());
        long[] stamps = { 0, 8, 16 };
        int[] outputs = { 0, 1, 3 };
        double[][] poses = { { 0.1, 0.2, 0.3, 0.01, 0.02, 0.03 }, { 0.11, 0.21, 0.31, 0.01, 0.02, 0.04 },
                { 0.12, 0.22, 0.32, 0.02, 0.03, 0.05 } };
        for (int i = 0; i < 3; i++) {
            assertEquals(stamps[i], loaded.points.get(i).timestamp);
            assertEquals(outputs[i], loaded.points.get(i).output);
            // A tolerance of 0.0 means the conversion must keep each number exactly.
            assertArrayEquals(poses[i], loaded.points.get(i).joints, 0.0);
        }
        assertEquals(16, loaded.getLastTimestamp());
    }

    @Test
    public void malformedFilesFailTheLoad() throws IOException {
        File csv = new File(programDir, "teach_bad.csv");
        // The double space leaves an empty field, which fails to parse; the CSV is then kept and
        // no JSON is written.
        FileUtils.writeStringToFile(csv, "0 0.1  0.2 0.3 0.01 0.02 0.03 0\n", StandardCharsets.UTF_8);
        try {
            new Trajectory().load(csv.getPath());
            fail("a field that is not a number must fail the load");
        } catch (NumberFormatException expected) {
        }
        assertTrue(csv.exists());
        assertFalse(new File(programDir, "teach_bad.json").exists());

        File json = new File(programDir, "teach_short.json");
        // Two stamps and outputs but a single pose make the arrays unequal, so the load must throw
        // IOException.
        FileUtils.writeStringToFile(json, "{\"Header\":{\"Version\":1},\"Points\":{\"Stamps\":[0,8],"
                + "\"Poses\":[\"0 0 0 0 0 0\"],\"Outputs\":[0,0]}}", StandardCharsets.UTF_8);
        try {
            new Trajectory().load(json.getPath());
            fail("arrays of different lengths must fail the load");
        } catch (IOException expected) {
        }
    }

    @Test
    public void savingTwiceWithoutAnImplementationVersion() throws IOException {
        // The plug-in's package is loaded, as at the start, but a build without a jar has no manifest version.
        assertNotNull(galneza.nptmimic.Activator.class.getPackage());
        Trajectory trajectory = new Trajectory();
        String path = new File(programDir, "teach_twice.json").getPath();
        trajectory.saveToFile(path);
        trajectory.saveToFile(path);
        // With no implementation version available, the header falls back to "CANNOT-FIND", and
        // the second save must not fail either.
        assertEquals("CANNOT-FIND", trajectory.header.mimicVersion);
    }
}
