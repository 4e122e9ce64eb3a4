/*
 * Names five run modes, one of which is NONE.
 */
package unnamed;

public enum RunMode {

    NONE,

    TRACK,

    TUNE,

    TEACH,

    PLAY;
}
