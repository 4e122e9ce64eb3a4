package unnamed;

/**
 * Reset sets the panel range to 0 to 0.
 */
final class TrackerSelectListener implements RecordNameListener {

    private SettingsPanel settingsPanel;
        
    TrackerSelectListener(SettingsPanel settingsPanel) {
        this.settingsPanel = settingsPanel;
    }
        
    @Override
    public final void reset() {
        
        this.settingsPanel.setRange(0L, 0L);
    }
}
