package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import lombok.SneakyThrows;
import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Trajectory class: it contains a vector of Poses whose positions can be read
 * and written on disk. It also reads CSV files and converts them to JSON in
 * the current file.
 */
public final class Trajectory {

    /**
     ** Default constructor.
     */
    public Trajectory() {};


    //--------------------------------------------------------------------------
    //	PUBLIC DATA
    //--------------------------------------------------------------------------

    public final Vector<TrajectoryPoint> points = new Vector<>();  ///< The points of the trajectory.
    public final Vector<TrajectoryPoint> poses = this.points;  ///< The same points, under the name some callers use.
    public final TrajectoryHeader header = new TrajectoryHeader();  ///< The header with metadata.


    //--------------------------------------------------------------------------
    //	PUBLIC METHODS
    //--------------------------------------------------------------------------

    /**
     ** Copies the trajectory to another one.
     ** @param that The receiving trajectory.
     */
    public final void copyTo(Trajectory that)
    {
        // Clearing the target first means points already in it are dropped, not merged; the copy
        // holds only this trajectory's points.
        that.reset();

        Trajectory self = this;
        TrajectoryHeader h1 = self.header;
        TrajectoryHeader h2 = that.header;

        // The header is reset and then filled field by field, so a header field not listed below
        // keeps its reset value in the copy.
        h2.reset();
        h2.name = h1.name;
        h2.type = h1.type;
        h2.version = h1.version;
        h2.servoT = h1.servoT;
        h2.robotVersion = h1.robotVersion;
        h2.servoLookaheadTime = h1.servoLookaheadTime;
        h2.servoGain = h1.servoGain;
        h2.timeStamp = h1.timeStamp;
        h2.permittedOutputsMask = h1.permittedOutputsMask;
        h2.mimicVersion = h1.mimicVersion;

        // Copying the path and modification time makes a later load of the same unchanged file on
        // the copy return false as identical.
        that.filePath = self.filePath;
        that.fileModified = self.fileModified;

        for (TrajectoryPoint p1 : self.points) {
            TrajectoryPoint p2 = new TrajectoryPoint();
            // Only the first 6 joint values are copied; this assumes both joint arrays hold at
            // least 6 entries.
            System.arraycopy(p1.joints, 0, p2.joints, 0, 6);
            p2.timestamp = p1.timestamp;
            p2.output = p1.output;
            that.addPoint(p2);
        }
    }

    /**
     ** Loads the trajectory from a disk file.
     ** @param name The name of the file.
     ** @return <code>true</code> if the file was correctly loaded.
     */
    public final boolean load(String name) throws IOException
    {
        boolean ok = false;
        // Any name containing ".csv" anywhere, not only as the suffix, takes the CSV path.
        if (name.contains(".csv")) {
            //--// read the old format
            ok = this.loadCsv(name);
            //--// remove the old file
            new File(name).delete();
            //--// and create a new one
            this.filePath = this.filePath.replace(".csv", ".json");
            // After a CSV load the path is ".csv" replaced by ".json", so "a.csv" is written as
            // "a.json". This still runs when loadCsv returned false for an identical file, and the
            // CSV file has already been deleted by then.
            this.saveToCurrentFile();
        } else {
            //--// read the new format JSON
            ok = this.loadJson(name);
        }
        // False here means only "same file, unchanged"; read and parse failures are thrown
        // instead.
        return ok;
    }

    /**
     ** Loads the trajectory from a CSV file.
     ** @param name The name of the file.
     ** @return <code>true</code> if the file was correctly loaded.
     */
    private boolean loadCsv(String name) throws IOException
    {
        //--// first check if it's the same file
        File trajFile = new File(name);
        // A file counts as unchanged only when both its path and its last-modified time match the
        // stored ones; the same time under another path is read again.
        if (this.fileModified == trajFile.lastModified() && this.filePath.equals(name)) {
            System.out.println("IDENTICAL TRAJECTORY");
            return false;
        } else {
            //--// it's a new file, we need to read it.
            this.reset();
            this.fileModified = trajFile.lastModified();
            this.filePath = name;
            try (BufferedReader in = new BufferedReader(new FileReader(trajFile))) {
                String str;
                //--// now read the trajectory CSV file and decode poses and stamps
                while ((str = in.readLine()) != null) {
                    // An empty line ends the pose block; the line after it, if any, holds the mode.
                    if (str.equals("")) break;
                    // Fields are split on single spaces, so a double space gives an empty field and
                    // parseLong or parseDouble throws.
                    String[] lines = str.split(" ");
                    //--// decode timestamp and the 6 joint positions
                    long stamp = Long.parseLong(lines[0]);
                    double j0 = Double.parseDouble(lines[1]);
                    double j1 = Double.parseDouble(lines[2]);
                    double j2 = Double.parseDouble(lines[3]);
                    double j3 = Double.parseDouble(lines[4]);
                    double j4 = Double.parseDouble(lines[5]);
                    double j5 = Double.parseDouble(lines[6]);
                    TrajectoryPoint pose = new TrajectoryPoint(stamp, j0, j1, j2, j3, j4, j5);
                    //--// decode the output
                    int output = Integer.parseInt(lines[7]);
                    pose.output = output;
                    //--// add point to the trajectory
                    this.addPoint(pose);
                }
                //--// last line is the permitted mode
                if ((str = in.readLine()) != null) {
                    // A non-numeric mode line throws NumberFormatException.
                    int mode = Integer.parseInt(str);
                    this.setMode(mode);
                }
            }
        }
        // Points added before a parse exception stay in this trajectory, because reset already
        // ran.
        return true;
    }

    /**
     ** Loads the trajectory from a JSON text file.
     ** @param name The name of the file.
     ** @return <code>true</code> if the file was correctly loaded.
     */
    @SneakyThrows
    private boolean loadJson(String name)
    {
        //--// first check if it's the same file
        File trajFile = new File(name);
        // The same identical-file check as in loadCsv, done before reset so unchanged data is
        // kept.
        if (this.fileModified == trajFile.lastModified() && this.filePath.equals(name)) {
            System.out.println("IDENTICAL TRAJECTORY");
            return false;
        }
        //--// it's a new file, we need to read it.
        this.reset();
        // The path and time are stored before the existence check, so a missing file still leaves
        // reset state and the new path behind.
        this.fileModified = trajFile.lastModified();
        this.filePath = name;
        if (trajFile.exists()) {
            String str = FileUtils.readFileToString(trajFile, "UTF-8");
            JSONObject root = new JSONObject(str);
            //--// read the header
            this.header.fromConfig(root.getJSONObject("Header"));

            // Only header version 1 loads points. Any other version returns true with the header
            // read and no points.
            switch (this.header.version) {
                case 1:
                    if (!loadPoints(root.getJSONObject("Points"))) throw new IOException("Cannot read trajectory points: sizes incorrect");
                    break;
            }
        } else {
            throw new IOException("File not found");
        }
        return true;
    }

    /**
     * The three arrays are parallel: index i of Stamps, Poses and Outputs together make one pose.
     * Returns false when their lengths differ.
     */
    private boolean loadPoints(JSONObject points)
    {
        //--// read the trajectory JSON file and decode poses and stamps
        JSONArray stamps = points.getJSONArray("Stamps");
        JSONArray strings = points.getJSONArray("Poses");
        JSONArray outputs = points.getJSONArray("Outputs");
        if (stamps.length() == strings.length() && stamps.length() == outputs.length()) {
            for (int i = 0; i < stamps.length(); ++i) {
                //--// every pose is stored as a string of joint values
                Object value = strings.get(i);
                if (!(value instanceof String)) throw new JSONException("JSON array value [" + i + "] is not a String");
                String str = (String) value;
                // A pose string needs 6 space-separated numbers; with fewer, the coord index
                // throws.
                String[] coord = str.split(" ");
                //--// decode timestamp and the 6 joint positions
                long stamp = stamps.getLong(i);
                double j0 = Double.parseDouble(coord[0]);
                double j1 = Double.parseDouble(coord[1]);
                double j2 = Double.parseDouble(coord[2]);
                double j3 = Double.parseDouble(coord[3]);
                double j4 = Double.parseDouble(coord[4]);
                double j5 = Double.parseDouble(coord[5]);
                TrajectoryPoint pose = new TrajectoryPoint(stamp, j0, j1, j2, j3, j4, j5);
                //--// output, same procedure
                int output = outputs.getInt(i);
                pose.output = output;
                //--// add point to the trajectory
                this.addPoint(pose);
            }
        } else {
            System.out.println("Error reading the trajectory points");
            return false;
        }
        return true;
    }

    /**
     ** Reset the trajectory, removes the points.
     */
    public final void reset()
    {
        // Clearing the path and time to "" and 0 makes the next load read the file even if it is
        // unchanged.
        this.points.clear();
        this.filePath = "";
        this.fileModified = 0;
        this.header.reset();
    }

    /**
     ** Set the mode in the trajectory.
     ** @param mode The new mode.
     */
    public final void setMode(int mode)
    {
        this.header.permittedOutputsMask = mode;
    }

    /**
     ** Return the timestamp of the last pose. If there is no last pose, return 0.
     ** @return The timestamp of the last pose, or 0.
     */
    public final long getLastTimestamp()
    {
        // An empty trajectory gives 0, so 0 cannot be told apart from a last pose at time 0.
        if (this.points.size() == 0) return 0;
        return this.points.lastElement().timestamp;
    }

    /**
     ** The same as reset.
     */
    public final void clear()
    {
        this.reset();
    }

    /**
     ** The duration of the trajectory: the timestamp of the last pose.
     */
    public final long getDuration()
    {
        return this.getLastTimestamp();
    }

    public final long getLength()
    {
        return this.getLastTimestamp();
    }

    /**
     ** Save the trajectory to the current file.
     */
    private void saveToCurrentFile() throws IOException
    {
        // Uses whatever path the last load set; after reset this is "".
        this.saveToFile(this.filePath);
    }

    /**
     ** Save the trajectory to the specified file.
     ** @param filename The filename.
     */
    public final void saveToFile(final String filename) throws IOException
    {
        //--// update the header, if necessary
        //--// if the name isn't specified, use the filename
        if (this.header.name.equals("")) this.header.name = MimicFiles.baseName(filename);
        //--// if the type isn't specified, use the one of the filename
        if (this.header.type.equals("")) this.header.type = MimicFiles.modeOf(filename).toString();
        //--// if the timestamp isn't specified, use the current
        if (this.header.timeStamp == 0) this.header.timeStamp = System.currentTimeMillis();
        //--// if robot version is not there, add it
        if (this.header.robotVersion.equals("")) this.header.robotVersion = PluginUtils.getVersionString();
        //--// if mimic version is not there, add it
        if (this.header.mimicVersion.equals("")) {
            // When the package is absent, or present without an implementation version, this field
            // is set to "CANNOT-FIND".
            if (Package.getPackage("galneza.nptmimic") != null && Package.getPackage("galneza.nptmimic").getImplementationVersion() != null)
                this.header.mimicVersion = Package.getPackage("galneza.nptmimic").getImplementationVersion();
            else this.header.mimicVersion = "CANNOT-FIND";
        }
        //--// create the JSON object
        JSONObject root = new JSONObject();
        root.put("Header", this.header.toConfig());
        JSONObject points = new JSONObject();
        JSONArray stamps = new JSONArray();
        JSONArray strings = new JSONArray();
        JSONArray output = new JSONArray();
        for (TrajectoryPoint p : this.points) {
            stamps.put(p.timestamp);
            // Joints are written separated by single spaces, which is the format loadPoints splits
            // on.
            strings.put(p.joints[0] + " " + p.joints[1] + " " + p.joints[2] + " " + p.joints[3] + " " + p.joints[4] + " " + p.joints[5]);
            output.put(p.output);
        }
        points.put("Stamps", stamps);
        points.put("Poses", strings);
        points.put("Outputs", output);
        root.put("Points", points);
        //--// save it to the file
        FileWriter writer = new FileWriter(filename);
        // The JSON is written with an indentation of 2.
        String str = root.toString(2);
        writer.write(str);
        writer.flush();
        writer.close();
    }


    //--------------------------------------------------------------------------
    //	INTERNAL METHODS
    //--------------------------------------------------------------------------

    /**
     ** Add a point from a TrajectoryPoint object.
     ** @param pose The pose object.
     */
    private void addPoint(TrajectoryPoint pose)
    {
        // Appends without checking the timestamp order; the blender's forward scan assumes points
        // are in time order.
        this.points.add(pose);
    }

    /**
     ** Add a point from a RigidTransform and timestamp object.
     ** @param stamp The timestamp.
     ** @param transf The transform, position & orientation.
     */
    public final void addPoint(long stamp, RigidTransform transf)
    {
        TrajectoryPoint pose = new TrajectoryPoint(stamp);
        pose.setTransform(transf);
        this.points.add(pose);
    }

    public final void addWaypoint(long stamp, RigidTransform transf)
    {
        this.addPoint(stamp, transf);
    }

    /**
     ** Add a point from a RigidTransform and timestamp object.
     ** @param stamp The pose timestamp.
     ** @param transf The transform, position & orientation.
     ** @param outstamp The output timestamp.
     */
    public final void addPoint(long stamp, RigidTransform transf, long outstamp)
    {
        this.points.add(new TrajectoryPoint(stamp, transf, outstamp));
    }


    //--------------------------------------------------------------------------
    //	PRIVATE DATA
    //--------------------------------------------------------------------------

    private String filePath = "";      ///< The trajectory file path.
    private long fileModified = 0L;    ///< The file modification time-stamp.
}
