/*
 * Three license states: none, a play license or a USB license.
 */
package unnamed;

enum LicenseType {
    NO_LICENSE,
    PLAY_LICENSE,
    USB_LICENSE;
}
