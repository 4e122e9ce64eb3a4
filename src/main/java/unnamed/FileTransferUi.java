/*
 * Swing dialogs that import and export files through MimicFiles, with choosers built on /media/.
 * importFile lets the user pick one JSON file and passes its path to MimicFiles.importFile.
 * exportFiles lets the user pick a directory, exports every tracker and teach name into it through
 * MimicFiles.exportFile, and reports all failures in one error dialog.
 */
package unnamed;

import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.filechooser.FileSystemView;

/**
 * Handles UI logic, including JFileChooser setup
 */
public final class FileTransferUi {
    /**
     * Used as both the filter's description and its only accepted extension.
     */
    private static final String extensionFilter = MimicFiles.getJsonExtension();

    public static void importFile() {
        String titleText = Labels.importText();
        // The chooser opens in this view's home directory.
        final FileSystemView mediaView = new SingleRootFileSystemView(new File("/media/"));

        JFileChooser fileToolChooser = new JFileChooser(mediaView.getHomeDirectory(), mediaView);


        fileToolChooser.setDialogTitle(titleText);
        // With the accept-all filter hidden, only files with the JSON extension are listed.
        fileToolChooser.setAcceptAllFileFilterUsed(false);
        fileToolChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileToolChooser.setFileFilter(new FileNameExtensionFilter(extensionFilter, extensionFilter));

        int fileChooserResult = fileToolChooser.showDialog(null,  Labels.importButtonText());
        // Only cancel returns early, so an ERROR_OPTION result falls through to getSelectedFile.
        if (fileChooserResult==JFileChooser.CANCEL_OPTION) {
            return;
        }

        String filepath = fileToolChooser.getSelectedFile().getAbsolutePath();

        // Any false result, whatever its cause, gets the same generic error dialog.
        boolean importSucceeded = MimicFiles.importFile(filepath);

        if (!importSucceeded) {
            JOptionPane.showMessageDialog(null, Messages.importFailedMessage(), "Unable import file", JOptionPane.ERROR_MESSAGE);
        }

    }

    public static void exportFiles(String[] trackerFileNames, String[] teachFileNames) {
        JFileChooser fileToolChooser;
        String titleText = Labels.exportTrajectoriesText();

        FileSystemView mediaView = new SingleRootFileSystemView(new File("/media/"));
        fileToolChooser = new JFileChooser(mediaView.getHomeDirectory(), mediaView);
        fileToolChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fileToolChooser.setDialogTitle(titleText);
        fileToolChooser.setAcceptAllFileFilterUsed(true);

        int fileChooserResult = fileToolChooser.showDialog(null, Labels.exportButtonText());
        if (fileChooserResult==JFileChooser.CANCEL_OPTION) {
            return;
        }

        String filename;
        File fileToolChosen = fileToolChooser.getSelectedFile();
        filename = fileToolChosen.getAbsolutePath();
        // If a file comes back anyway, its name and the separator are cut off to get its folder:
        // "/media/usb/a.json" (17 chars) minus "a.json" (6) and 1 more leaves "/media/usb".
        if (fileToolChosen.isFile()) filename = filename.substring(0, filename.length()-fileToolChosen.getName().length()-1);

        // Failures are collected instead of stopping the loop, so one file that fails does not
        // block the rest.
        Vector<String> failedExports = new Vector<String>();
        for (final String trackerFileName : trackerFileNames){
            // Each name is both the source and the exported file name; tracker names export in
            // TRACK mode, teach names in TEACH mode.
            final boolean exportSucceeded = MimicFiles.exportFile(trackerFileName, trackerFileName, Mode.TRACK, filename);
            if (!exportSucceeded) failedExports.add(trackerFileName);
        }
        for (final String teachFileName : teachFileNames){
            final boolean exportSucceeded = MimicFiles.exportFile(teachFileName, teachFileName, Mode.TEACH, filename);
            if (!exportSucceeded) failedExports.add(teachFileName);
        }
        if (!failedExports.isEmpty()){
            StringBuilder msg = new StringBuilder();
            for (String failedName : failedExports) msg.append(failedName).append(", ");
            // Drops the trailing ", ": names a and b give "a, b, " and then "a, b". The list is
            // non-empty here, so the length never goes below zero.
            msg.setLength(msg.length()-2);
            JOptionPane.showMessageDialog(null,
                    Messages.exportFailedMessagePart(1)
                        + msg
                        + Messages.exportFailedMessagePart(2),
                    "Some files could not be exported", JOptionPane.ERROR_MESSAGE);
        }

    }
}
