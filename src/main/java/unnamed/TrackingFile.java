/*
 * Keeps three kinds of trajectory corrections (poses, output values and speed) in three section
 * objects, and reads and writes them as a text file. loadFile rereads only when the path or the
 * file's modification time differs from the last read, and it rewrites a file without a version
 * header in the sectioned layout. load copies the sections from a trajectory and builds
 * time-shifted entry lists aligned to the speed corrector's boundaries. Reading a file replaces
 * the section objects, so references taken from get before a reload go stale.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

public final class TrackingFile
{
    /**
     * Written into the header by writeHeader; loadFile reads any positive version with the
     * sectioned layout.
     */
    private static final Integer formatVersion = 1;

    /**
     * Time-shifted copies built only by load through collectEntries; loadFile and clear leave them
     * as they are.
     */
    private Vector poseEntries = new Vector();
    private Vector outputEntries = new Vector();
    private Vector speedEntries = new Vector();

    private TrajectoryBlender blender;
    private OutputTimeline outputTimeline;
    private TrajectoryCorrector corrector;

    /**
     * fileName and lastModified identify the last file read, so loadFile can skip an unchanged
     * file; clear resets them to an empty name and 0.
     */
    private String fileName;
    /**
     * 0 for a file without a header, otherwise the number from its header.
     */
    private int version;
    private long lastModified = 0;

    public TrackingFile()
    {
        blender = new TrajectoryBlender();
        outputTimeline = new OutputTimeline();
        corrector = new TrajectoryCorrector();
    }

    /**
     * Empties the sections and forgets the last file, so the next loadFile rereads even an
     * unchanged file; the shifted lists are not touched.
     */
    public final void clear()
    {
        blender.reset();
        outputTimeline.reset();
        corrector.entries.clear();
        fileName = "";
        lastModified = 0;
    }

    /**
     * The sections load before the lists are rebuilt because collectEntries shifts times by
     * corrector.bounds.
     */
    public final void load(Trajectory trajectory)
    {
        blender.load(trajectory);
        outputTimeline.load(trajectory);
        corrector.load(trajectory);

        poseEntries.clear();
        outputEntries.clear();
        speedEntries.clear();

        final Vector poseIntervals = blender.stampIntervals;
        final Vector poses = blender.poseIntervals;

        // Pose entries hold the stamp intervals first, then the pose intervals, each shifted the
        // same way.
        collectEntries(poseIntervals, poseEntries);
        collectEntries(poses, poseEntries);
        collectEntries(outputTimeline.entries, outputEntries);
        collectEntries(corrector.entries, speedEntries);
    }

    /**
     * Held corrections but no file: clears and returns true. No file and no corrections: clears
     * and returns false. A file whose path and modification time match the last read: returns
     * false without reading. Otherwise it clears, records path and time, and reads, so true means
     * the held corrections were dropped or reread.
     */
    public final boolean loadFile(String path) throws IOException
    {
        System.out.println("LOADING");
        final File file = new File(path);
        if(!this.hasNoCorrections() && !file.exists())
        {
            this.clear();
            return true;
        }
        else if(!this.hasNoCorrections() || file.exists())
        {
            if(this.lastModified != file.lastModified() || !path.equals(this.fileName))
            {
                this.clear();
                this.fileName = path;
                this.lastModified = file.lastModified();
                try(BufferedReader reader = new BufferedReader(new FileReader(path)))
                {
                    this.version = -1;
                    String header;
                    // A first line such as "Version:1" splits into two parts and sets the version,
                    // and the extra readLine skips the blank line that writeHeader puts after it.
                    // Any other first line, such as a pose line without a header, means version 0.
                    // A non-numeric number after the colon throws NumberFormatException out of
                    // this method.
                    if((header = reader.readLine()).split(":").length == 2 && header.split(":")[0].equals("Version"))
                    {
                        this.version = Integer.parseInt(header.split(":")[1]);
                        reader.readLine();
                    }
                    else
                    {
                        this.version = 0;
                    }

                    if(this.version == 0)
                    {
                        // Files without a version header use the legacy layout and are rewritten in the current format
                        // The legacy layout starts on the first line, so it is read with a fresh
                        // reader from the top of the file.
                        try(BufferedReader legacyReader = new BufferedReader(new FileReader(path)))
                        {
                            this.readLegacy(legacyReader);
                        }
                        // The sections just read are written back to the same path with a version
                        // header.
                        this.save(path);
                    }
                    else
                    {
                        // Reached only when the header held a negative number, such as
                        // "Version:-1".
                        if(this.version < 0)
                        {
                            System.out.println("No valid version");
                            return true;
                        }

                        CorrectionType type;
                        // A type line that parse maps to null ends reading. Otherwise sections may
                        // follow in any order, each read up to its blank line.
                        if((type = CorrectionType.parse(reader.readLine())) == null)
                        {
                            return true;
                        }

                        while(true)
                        {
                            switch(type)
                            {
                                case POSE:
                                    this.readPoses(reader);
                                    break;
                                case SPEED:
                                    this.readSpeed(reader);
                                    break;
                                case OUTPUT:
                                    this.readOutput(reader);
                                    break;
                                default:
                                    // Only POSE, SPEED and OUTPUT have readers; any other type
                                    // that parse returns stops loading with this exception.
                                    throw new IllegalStateException("Unexpected value: " + type);
                            }

                            // Each reader has consumed its section up to and including the closing
                            // blank line, so this line is the next type line or the end of the
                            // file.
                            type = CorrectionType.parse(reader.readLine());
                            if(type == null)
                            {
                                return true;
                            }
                        }
                    }

                    return true;
                }
            }
            else
            {
                return false;
            }
        }
        else
        {
            this.clear();
            return false;
        }
    }

    /**
     * Copies the entries of <code>source</code> into <code>target</code>, shifting their times by the
     * offsets of the matching speed correction boundaries.
     */
    private void collectEntries(Vector source, Vector target)
    {
        // Without boundaries nothing is shifted, and the target shares the same Interval objects
        // as the source.
        Vector boundaries;
        if((boundaries = this.corrector.bounds).isEmpty())
        {
            target.addAll(source);
            return;
        }

        EntryTimeComparator comparator = new EntryTimeComparator();
        Iterator iterator = source.iterator();

        while(iterator.hasNext())
        {
            Interval entry = (Interval)iterator.next();
            int startIndex;
            // On a miss, the insertion point is the first boundary after the time, so each time
            // snaps to the next boundary at or after it plus that boundary's offset. For example,
            // start 150 with boundaries at 100 and 200 (offset 5) gives 205. A time after the last
            // boundary snaps to the last boundary.
            if((startIndex = Collections.binarySearch(boundaries, new IntervalBound(entry.start, 0L), comparator)) < 0)
            {
                startIndex = Math.min(-startIndex - 1, boundaries.size() - 1);
            }

            // An exact match takes that boundary itself, so start 200 with offset 5 gives 205.
            long start = (Long)((IntervalBound)boundaries.get(startIndex)).time;
            start += (Long)((IntervalBound)boundaries.get(startIndex)).offset;
            // A negative end marks a single-time entry, such as a pose from a file without a
            // header; only its start is shifted and its end stays -1.
            if(entry.end < 0L)
            {
                target.add(new Interval(start, -1L, entry.value, entry.correctionType));
                continue;
            }

            int middleIndex;
            // Middle and end snap by the same rule as start, each on its own. With boundaries at
            // 100 and 200, an entry 110, 150, 190 collapses to three equal times of 200 plus that
            // boundary's offset.
            if((middleIndex = Collections.binarySearch(boundaries, new IntervalBound(entry.middle, 0L), comparator)) < 0)
            {
                middleIndex = Math.min(-middleIndex - 1, boundaries.size() - 1);
            }

            long middle = (Long)((IntervalBound)boundaries.get(middleIndex)).time;
            middle += (Long)((IntervalBound)boundaries.get(middleIndex)).offset;
            int endIndex;
            if((endIndex = Collections.binarySearch(boundaries, new IntervalBound(entry.end, 0L), comparator)) < 0)
            {
                endIndex = Math.min(-endIndex - 1, boundaries.size() - 1);
            }

            long end = (Long)((IntervalBound)boundaries.get(endIndex)).time;
            end += (Long)((IntervalBound)boundaries.get(endIndex)).offset;

            target.add(new Interval(start, middle, end, entry.value, entry.correctionType));
        }
    }

    /**
     * An empty path writes nothing, and FileWriter replaces any existing file. The file holds the
     * version line and a blank line, then each section as a type line, its data lines and a
     * closing blank line.
     */
    public final void save(String path) throws IOException
    {
        if(!path.isEmpty())
        {
            BufferedWriter writer;
            this.writeHeader(writer = new BufferedWriter(new FileWriter(path)));
            this.writePoses(writer);
            this.writeOutput(writer);
            this.writeSpeed(writer);
            writer.close();
        }
    }

    /**
     * Returns the live section object, cast unchecked to whatever the caller assigns it to, so a
     * wrong class fails with ClassCastException at the caller. Any other type gives null.
     */
    public final <T extends CorrectionSection> T get(CorrectionType type)
    {
        switch(type)
        {
            case POSE:
                return (T) this.blender;
            case SPEED:
                return (T) this.corrector;
            case OUTPUT:
                return (T) this.outputTimeline;
            default:
                return null;
        }
    }

    /**
     * Returns the live shifted lists, not copies; any other type gives null.
     */
    public final Vector getEntries(CorrectionType type)
    {
        switch(type)
        {
            case POSE:
                return this.poseEntries;
            case SPEED:
                return this.speedEntries;
            case OUTPUT:
                return this.outputEntries;
            default:
                return null;
        }
    }

    /**
     * True only when both pose lists, the output entries and the speed entries are all empty;
     * bounds and the shifted lists are not checked.
     */
    public final boolean hasNoCorrections()
    {
        if(this.blender.poseIntervals.isEmpty() && this.blender.stampIntervals.isEmpty() && this.outputTimeline.entries.isEmpty() && this.corrector.entries.isEmpty())
        {
            return true;
        }
        return false;
    }

    /**
     * Pose lines hold start and end, stamp lines hold start, middle and end, and both then hold
     * position x y z and a three-value orientation. Each line ends in a space, which split drops
     * on reading, so a pose line parses to eight parts.
     */
    private void writePoses(BufferedWriter writer) throws IOException
    {
        writer.write(CorrectionType.POSE.toString());
        writer.newLine();
        Iterator iterator = this.blender.poseIntervals.iterator();

        Interval entry;
        while(iterator.hasNext())
        {
            entry = (Interval)iterator.next();
            writer.write(entry.start + " " + entry.end + " ");
            writer.write(((RigidTransform)entry.value).getX() + " " + ((RigidTransform)entry.value).getY() + " " + ((RigidTransform)entry.value).getZ() + " ");
            writer.write(((RigidTransform)entry.value).orientation.toVector3().getX() + " " + ((RigidTransform)entry.value).orientation.toVector3().getY() + " " + ((RigidTransform)entry.value).orientation.toVector3().getZ() + " ");
            writer.newLine();
        }

        writer.newLine();
        // readPoses skips this header line without checking it, so the two pose blocks must stay
        // in this order.
        writer.write(CorrectionType.POSE.toString() + "_Interval");
        writer.newLine();
        iterator = this.blender.stampIntervals.iterator();

        while(iterator.hasNext())
        {
            entry = (Interval)iterator.next();
            writer.write(entry.start + " " + entry.middle + " " + entry.end + " ");
            writer.write(((RigidTransform)entry.value).getX() + " " + ((RigidTransform)entry.value).getY() + " " + ((RigidTransform)entry.value).getZ() + " ");
            writer.write(((RigidTransform)entry.value).orientation.toVector3().getX() + " " + ((RigidTransform)entry.value).orientation.toVector3().getY() + " " + ((RigidTransform)entry.value).orientation.toVector3().getZ() + " ");
            writer.newLine();
        }

        writer.newLine();
    }

    /**
     * Replaces the blender, so poses from any earlier pose section are discarded. Each block ends
     * at a blank line or the end of the file.
     */
    private void readPoses(BufferedReader reader) throws IOException
    {
        this.blender = new TrajectoryBlender();

        String[] parts;
        String line;
        while((line = reader.readLine()) != null && !line.equals(""))
        {
            parts = line.split(" ");
            long start = Long.parseLong(parts[0]);
            long end = Long.parseLong(parts[1]);
            double x = Double.parseDouble(parts[2]);
            double y = Double.parseDouble(parts[3]);
            double z = Double.parseDouble(parts[4]);
            double rx = Double.parseDouble(parts[5]);
            double ry = Double.parseDouble(parts[6]);
            double rz = Double.parseDouble(parts[7]);
            RigidTransform transform;
            (transform = new RigidTransform()).setPosition(x, y, z);
            transform.orientation.setAngles(rx, ry, rz);
            Interval entry = new Interval(start, end, transform, CorrectionType.POSE);
            this.blender.addInterval(entry);
        }

        // skip the POSE_Interval header line
        reader.readLine();

        while((line = reader.readLine()) != null && !line.equals(""))
        {
            parts = line.split(" ");
            long start = Long.parseLong(parts[0]);
            long middle = Long.parseLong(parts[1]);
            long end = Long.parseLong(parts[2]);
            double x = Double.parseDouble(parts[3]);
            double y = Double.parseDouble(parts[4]);
            double z = Double.parseDouble(parts[5]);
            double rx = Double.parseDouble(parts[6]);
            double ry = Double.parseDouble(parts[7]);
            double rz = Double.parseDouble(parts[8]);
            RigidTransform transform;
            (transform = new RigidTransform()).setPosition(x, y, z);
            transform.orientation.setAngles(rx, ry, rz);
            Interval entry = new Interval(start, middle, end, transform, CorrectionType.POSE);
            this.blender.addInterval(entry);
        }
    }

    /**
     * The value is written as text, and readOutput parses it as an int.
     */
    private void writeOutput(BufferedWriter writer) throws IOException
    {
        writer.write(CorrectionType.OUTPUT.toString());
        writer.newLine();
        Iterator iterator = this.outputTimeline.entries.iterator();

        while(iterator.hasNext())
        {
            Interval entry;
            writer.write((entry = (Interval)iterator.next()).start + " " + entry.end + " ");
            writer.write(entry.value + " ");
            writer.newLine();
        }

        writer.newLine();
    }

    /**
     * Replaces the output timeline and adds entries straight to its list until a blank line or the
     * end of the file.
     */
    private void readOutput(BufferedReader reader) throws IOException
    {
        this.outputTimeline = new OutputTimeline();

        String line;
        while((line = reader.readLine()) != null && !line.equals(""))
        {
            String[] parts;
            long start = Long.parseLong((parts = line.split(" "))[0]);
            long end = Long.parseLong(parts[1]);
            int outputValue = Integer.parseInt(parts[2]);
            Interval entry = new Interval(start, end, outputValue, CorrectionType.OUTPUT);
            this.outputTimeline.entries.add(entry);
        }

    }

    private void writeSpeed(BufferedWriter writer) throws IOException
    {
        writer.write(CorrectionType.SPEED.toString());
        writer.newLine();
        Iterator iterator = this.corrector.entries.iterator();

        while(iterator.hasNext())
        {
            Interval entry;
            writer.write((entry = (Interval)iterator.next()).start + " " + entry.end + " ");
            writer.write(entry.value + " ");
            writer.newLine();
        }

        writer.newLine();
    }

    /**
     * Replaces the corrector; only its entries are filled here.
     */
    private void readSpeed(BufferedReader reader) throws IOException
    {
        this.corrector = new TrajectoryCorrector();

        String line;
        while((line = reader.readLine()) != null && !line.equals(""))
        {
            String[] parts;
            long start = Long.parseLong((parts = line.split(" "))[0]);
            long end = Long.parseLong(parts[1]);
            double speed = Double.parseDouble(parts[2]);
            Interval entry = new Interval(start, end, speed, CorrectionType.SPEED);
            this.corrector.entries.add(entry);
        }

    }

    /**
     * The blank line after the version line is the one loadFile skips after reading the header.
     */
    private static void writeHeader(BufferedWriter writer) throws IOException
    {
        writer.write("Version:" + formatVersion);
        writer.newLine();
        writer.newLine();
    }

    /**
     * Reads three blocks without type lines, after first replacing all three sections. Poses come
     * as start x y z rx ry rz and outputs as start and value; both end at a blank line and are
     * stored with end -1. Speeds come as start, end and speed.
     */
    private void readLegacy(BufferedReader reader) throws IOException
    {
        this.blender = new TrajectoryBlender();
        this.outputTimeline = new OutputTimeline();
        this.corrector = new TrajectoryCorrector();

        String[] parts;
        String line;
        while((line = reader.readLine()) != null && !line.equals(""))
        {
            parts = line.split(" ");
            long start = Long.parseLong(parts[0]);
            double x = Double.parseDouble(parts[1]);
            double y = Double.parseDouble(parts[2]);
            double z = Double.parseDouble(parts[3]);
            double rx = Double.parseDouble(parts[4]);
            double ry = Double.parseDouble(parts[5]);
            double rz = Double.parseDouble(parts[6]);
            RigidTransform transform;
            (transform = new RigidTransform()).setPosition(x, y, z);
            transform.orientation.setAngles(rx, ry, rz);
            Interval entry = new Interval(start, -1L, transform, CorrectionType.POSE);
            this.blender.addInterval(entry);
        }

        while((line = reader.readLine()) != null && !line.equals(""))
        {
            parts = line.split(" ");
            long start = Long.parseLong(parts[0]);
            int outputValue = Integer.parseInt(parts[1]);
            Interval entry = new Interval(start, -1L, outputValue, CorrectionType.OUTPUT);
            this.outputTimeline.entries.add(entry);
        }

        // With more than one output the first is dropped, so outputs at 0, 50 and 90 keep 50 and
        // 90, while a lone output stays.
        if(this.outputTimeline.entries.size() > 1)
        {
            this.outputTimeline.entries.remove(0);
        }

        // This last block runs to the end of the file, not to a blank line.
        while((line = reader.readLine()) != null)
        {
            parts = line.split(" ");
            long start = Long.parseLong(parts[0]);
            long end = Long.parseLong(parts[1]);
            double speed = Double.parseDouble(parts[2]);
            Interval entry = new Interval(start, end, speed, CorrectionType.SPEED);
            this.corrector.entries.add(entry);
        }

    }
}
