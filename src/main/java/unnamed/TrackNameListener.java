/*
 * On reset, sets the settings panel's range to zero for both start and end.
 */
package unnamed;

final class TrackNameListener implements RecordNameListener {

    private SettingsPanel settingsPanel;
        
    TrackNameListener(SettingsPanel settingsPanel) {
        this.settingsPanel = settingsPanel;
    }
        
    @Override
    public final void reset() {
        
        this.settingsPanel.setRange(0L, 0L);
    }
}
