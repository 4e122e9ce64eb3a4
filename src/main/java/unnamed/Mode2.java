package unnamed;

/**
 * These are the modes a program can be in, with NONE meaning no mode.
 */
public enum Mode2 {

    NONE,

    TRACK,

    TUNE,

    TEACH,

    PLAY;
}
