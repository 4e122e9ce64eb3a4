/*
 * Builds the license tab as six cards in a CardLayout, keyed "1" to "6", and selects one from
 * three facts: a valid USB license, a valid activated license, and whether the activation server
 * answers. Private builders assemble the pieces (description, status, key entry, activation steps)
 * into ProportionalGridPanel grids whose sizes depend on the software major version. Field
 * listeners and callbacks reach back through the contribution and the two QR labels. showCard is
 * called from LicenseContribution's poller and from button listeners.
 */
package unnamed;

import com.ur.urcap.api.contribution.InstallationNodeContribution;
import com.ur.urcap.api.contribution.installation.swing.SwingInstallationNodeView;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import galneza.app_utilities.gui.icon.GalnezaIcon;

public final class LicenseView implements SwingInstallationNodeView
{

    /* Non lifecycle interface */
    
    private JPanel statusCard( final Dimension size, final boolean active ) {
        
        // Builds the status box. Active gives a success icon and a 50-high text row; inactive
        // gives an error icon and extra instructions in a 120-high row. The title sits in column
        // 0, the icon in the 26-wide column 1, and the text spans all three columns in row 1.
        ProportionalGridPanel out = new ProportionalGridPanel( size.width, size.height, 4, true );
        out.setBackground( ColorPalette.panelColor() );
        
        JLabel title;
        
        if ( active ) {
            
            out.setColumnsAndRows( 
                    new int[] { 150, 26, -1 },
                    new int[] { (int)runtime.getUnit(), 50, -1 } );
            
            title = new JLabel( "Mimic Play License" );
            title.setFont( runtime.getLabelFont() );
            out.add( title, 0, 0, 1, 1 );
            
            out.add( GalnezaIcon.SUCCESS_COLOUR.createLabel(), 1, 0, 1, 1 );
            
            out.add( new JLabel( "<html>Mimic Play License lets you run previously recorded Mimic programs.</html>" ), 0, 1, 3, 1 );
            
        } else {

            out.setColumnsAndRows( 
                    new int[] { 150, 26, -1 },
                    new int[] { (int)runtime.getUnit(), 120, -1 } );
            
            title = new JLabel( "Mimic Play License" );
            title.setFont( runtime.getLabelFont() );
            out.add( title, 0, 0, 1, 1 );
            
            out.add( GalnezaIcon.ERROR_COLOUR.createLabel(), 1, 0, 1, 1 );
            
            out.add( new JLabel( "<html>Mimic Play License lets you run previously recorded Mimic programs.<br><br>"
                    + "To activate the license, please follow the instructions on the right.</html>" ), 0, 1, 3, 1 );
            
        }
        
        return out;
        
    }

    private JPanel licenseCard( final Dimension size ) {
        
        // Description box that appears only in cards 1 to 3, that is whenever the USB license is
        // valid; its first column is 113 wide rather than the 150 used by the status box.
        ProportionalGridPanel out = new ProportionalGridPanel( size.width, size.height, 4, true );
        out.setBackground( ColorPalette.panelColor() );
        
        out.setColumnsAndRows( 
                new int[] { 113, 26, -1 },
                new int[] { (int)runtime.getUnit(), 120, -1 } );
        
        JLabel title = new JLabel( "Mimic License" );
        title.setFont( runtime.getLabelFont() );
        out.add( title, 0, 0, 1, 1 );

        out.add( GalnezaIcon.SUCCESS_COLOUR.createLabel(), 1, 0, 1, 1 );
        
        out.add( new JLabel( "<html>With Mimic License you can Track, Teach, Tune and Play the programs."
                        + " You have access to all the features and controls that Mimic 2.7"
                        + " offers.<br><br>The license is not locked to a specific robot, "
                        + "which allows you to move it and use it on other UR robot.</html>" ), 0, 1, 3, 1 );
        
        return out;
        
    }
    
    private JPanel activationCard( final Dimension size, final JLabel qr ) {
        
        // Lays out the three activation steps on a nine-row grid. Row 0 is a 29 spacer and rows
        // 1-2 hold the step-1 label and key field. Row 3 puts the step-2 text beside the QR label
        // in the 90-wide column 1, and rows 4-5 hold the step-3 label and code field. Row 6 is a
        // 20 spacer, and row 7 puts the 35-high button in column 1.
        ProportionalGridPanel out = new ProportionalGridPanel( size.width, size.height, 4, true );
        out.setBackground( ColorPalette.panelColor() );
        
        out.setColumnsAndRows( 
                new int[] { -1, 90 },
                new int[] { 29, (int)runtime.getUnit(), (int)runtime.getUnit(), 90,
                    (int)runtime.getUnit(), (int)runtime.getUnit(), 20, 35, -1 } );
        
        out.add( new JLabel( "1. Enter the Mimic License Key" ), 0, 1, 2, 1 );
        
        // This key field goes through KeyFieldListener to the keyboard callback that stores the
        // key and fills both QR labels.
        final JTextField key = new JTextField( "XXXX-XXXX-XXXX-XXXX-XXXX" );
        key.setForeground( Color.GRAY );
        key.addMouseListener( new KeyFieldListener( this, key ) );
        out.add( key, 0, 2, 2, 1 );
        
        out.add( new JLabel( "<html>2. Scan the QR code to access the Activation Key</html>" ), 0, 3, 1, 1 );
        // The label passed in is added here, and a Swing component can sit in only one container,
        // hence separate labels for card 3 and card 6.
        out.add( qr, 1, 3, 1, 1 );
        
        out.add( new JLabel( "<html>3. Enter the Activation Key to lock Mimic Play license to this robot</html>" ), 0, 4, 2, 1 );
        
        // The activation code field only collects text; nothing is sent until the button is
        // clicked.
        final JTextField code = new JTextField( "XXXX-XXXX-XXXX-XXXX-XXXX" );
        code.setForeground( Color.GRAY );
        code.addMouseListener( new ActivationFieldListener( this, code ) );
        out.add( code, 0, 5, 2, 1 );
        
        final RoundColorButton activate = new RoundColorButton( Labels.okText() );
        activate.color = ScreenTheme.accentColor();
        // The button reads the code field, not the key field, when it activates.
        activate.addMouseListener( new ActivateButtonListener( this, code ) );
        out.add( activate, 1, 7, 1, 1 );
        
        return out;
        
    }
    
    private JPanel keyEntryCard( final Dimension size ) {
        
        // Smaller variant with only step 1: the key field in row 2 and the button in row 4. It is
        // used in cards 2 and 5, the ones chosen when the activation server is reachable. Its
        // QrButtonListener checks that a key is stored before refreshing the card.
        ProportionalGridPanel out = new ProportionalGridPanel( size.width, size.height, 4, true );
        out.setBackground( ColorPalette.panelColor() );
        
        out.setColumnsAndRows( 
                new int[] { -1, 90 },
                new int[] { 29, (int)runtime.getUnit(), (int)runtime.getUnit(), 20, 35, -1 } );
        
        out.add( new JLabel( "1. Enter the Mimic License Key" ), 0, 1, 2, 1 );
        
        final JTextField key = new JTextField( "XXXX-XXXX-XXXX-XXXX-XXXX" );
        key.setForeground( Color.GRAY );
        key.addMouseListener( new LicenseFieldListener( this, key ) );
        out.add( key, 0, 2, 2, 1 );
        
        final RoundColorButton returnButton = new RoundColorButton( Labels.okText() );
        returnButton.color = ScreenTheme.accentColor();
        returnButton.addMouseListener( new QrButtonListener( this ) );
        out.add( returnButton, 1, 4, 1, 1 );
        
        return out;
        
    }
    
    /**
     * Tests the cases in order. Licensed and activated gives "1", licensed with the server
     * reachable gives "2", and licensed alone gives "3". Activated without a USB license gives
     * "4", neither flag with the server reachable gives "5", and anything else gives "6". For
     * example, licensed=false and activated=false with the server answering falls through to "5".
     */
    public final void showCard( final boolean licensed, final boolean activated ) {
        
        // Checked on every call, so each refresh, including every poller cycle, can wait up to the
        // 100 ms connect timeout.
        final boolean server = LicenseContribution.canReachActivationServer();
        
        if ( licensed && activated ) {
            
            ( (CardLayout)cards.getLayout() ).show( cards, "1" );
            
        } else if ( licensed && server ) {

            ( (CardLayout)cards.getLayout() ).show( cards, "2" );
            
        } else if ( licensed ) {

            ( (CardLayout)cards.getLayout() ).show( cards, "3" );
            
        } else if ( activated ) {
            
            ( (CardLayout)cards.getLayout() ).show( cards, "4" );
            
        } else if ( server ) {

            ( (CardLayout)cards.getLayout() ).show( cards, "5" );
            
        } else {

            ( (CardLayout)cards.getLayout() ).show( cards, "6" );
            
        }
        
    }

    /* Interface implementation */
    
    @Override
    public final void buildUI( final JPanel panel, final InstallationNodeContribution contribution ) {

        // The cast assumes this view is always paired with a LicenseContribution, as
        // ProgramTabsView does.
        this.contribution = (LicenseContribution)contribution;
        // The host panel itself becomes the CardLayout container that showCard switches, so
        // showCard depends on buildUI having run.
        cards = panel;
        cards.setLayout( new CardLayout() );
        
        ProportionalGridPanel card1 = MainPanelFactory.createGridPanel();
        card1.setBackground( ColorPalette.panelColor() );
        final int margin1 = runtime.getLayout().getMargin();
        // Every card uses a seven-column grid: columns 1 and 5 carry content, and column 3 is the
        // 5-wide separator between the margin columns 2 and 4. On software major version 5 the
        // content columns are 450 wide, the margins come from the runtime layout and the top row
        // is 100. Otherwise they are 270 wide, with fixed 10 margins and a 20 top row.
        if ( PluginUtils.getSoftwareMajorVersion() == 5 ) {
            card1.setColumnsAndRows( 
                    new int[] { -1, 450, margin1, 5, margin1, 450, -1 },
                    new int[] { 100, -1, -1 } );
        } else {
            card1.setColumnsAndRows( 
                    new int[] { -1, 270, 10, 5, 10, 270, -1 },
                    new int[] { 20, -1, -1 } );
        }
        
        // Sub-panels are sized from the grid cell they will fill, read after setColumnsAndRows has
        // defined that grid.
        card1.add( licenseCard( new Dimension( card1.columnWidth( 1 ), card1.rowHeight( 1 ) ) ), 1, 1 );
        card1.add( statusCard( new Dimension( card1.columnWidth( 1 ), card1.rowHeight( 2 ) ), true ), 1, 2 );
        
        // Card 1: licensed and activated, showing the description plus the success status.
        cards.add( card1, "1" );
        
        ProportionalGridPanel card2 = MainPanelFactory.createGridPanel();
        card2.setBackground( ColorPalette.panelColor() );
        final int margin2 = runtime.getLayout().getMargin();
        if ( PluginUtils.getSoftwareMajorVersion() == 5 ) {
            card2.setColumnsAndRows( 
                    new int[] { -1, 450, margin2, 5, margin2, 450, -1 },
                    new int[] { 100, -1, -1 } );
        } else {
            card2.setColumnsAndRows( 
                    new int[] { -1, 270, 10, 5, 10, 270, -1 },
                    new int[] { 20, -1, -1 } );
        }
        
        card2.add( licenseCard( new Dimension( card2.columnWidth( 1 ), card2.rowHeight( 1 ) ) ), 1, 1 );
        card2.add( statusCard( new Dimension( card2.columnWidth( 1 ), card2.rowHeight( 2 ) ), false ), 1, 2 );
        
        final JSeparator separator1 = new JSeparator( JSeparator.VERTICAL );
        card2.add( separator1, 3, 1, 1, 2 );
        
        // The right-hand box spans rows 1 and 2, so its height comes from spanHeight(1, 2) rather
        // than a single row.
        card2.add( keyEntryCard( new Dimension( card2.columnWidth( 5 ), card2.spanHeight( 1, 2 ) ) ), 5, 1, 1, 2 );
        
        // Card 2: licensed, not activated, server reachable; the key entry steps appear on the
        // right.
        cards.add( card2, "2" );
        
        ProportionalGridPanel card3 = MainPanelFactory.createGridPanel();
        card3.setBackground( ColorPalette.panelColor() );
        final int margin3 = runtime.getLayout().getMargin();
        if ( PluginUtils.getSoftwareMajorVersion() == 5 ) {
            card3.setColumnsAndRows( 
                    new int[] { -1, 450, margin3, 5, margin3, 450, -1 },
                    new int[] { 100, -1, -1 } );
        } else {
            card3.setColumnsAndRows( 
                    new int[] { -1, 270, 10, 5, 10, 270, -1 },
                    new int[] { 20, -1, -1 } );
        }
        
        card3.add( licenseCard( new Dimension( card3.columnWidth( 1 ), card3.rowHeight( 1 ) ) ), 1, 1 );
        card3.add( statusCard( new Dimension( card3.columnWidth( 1 ), card3.rowHeight( 2 ) ), false ), 1, 2 );
        
        final JSeparator separator2 = new JSeparator( JSeparator.VERTICAL );
        card3.add( separator2, 3, 1, 1, 2 );
        
        card3.add( activationCard( new Dimension( card3.columnWidth( 5 ), card3.spanHeight( 1, 2 ) ), qrLabel ), 5, 1, 1, 2 );
        
        // Card 3: licensed but neither activated nor able to reach the server; the activation
        // steps appear with qrLabel.
        cards.add( card3, "3" );
        
        ProportionalGridPanel card4 = MainPanelFactory.createGridPanel();
        card4.setBackground( ColorPalette.panelColor() );
        final int margin4 = runtime.getLayout().getMargin();
        if ( PluginUtils.getSoftwareMajorVersion() == 5 ) {
            card4.setColumnsAndRows( 
                    new int[] { -1, 450, margin4, 5, margin4, 450, -1 },
                    new int[] { 100, -1 } );
        } else {
            card4.setColumnsAndRows( 
                    new int[] { -1, 270, 10, 5, 10, 270, -1 },
                    new int[] { 20, -1 } );
        }
        
        // Cards 4 to 6 have only one content row, so the status box takes row 1 alone, without the
        // description.
        card4.add( statusCard( new Dimension( card4.columnWidth( 1 ), card4.rowHeight( 1 ) ), true ), 1, 1 );
        
        // Card 4: activated without a valid USB license; status only, with no right-hand box.
        cards.add( card4, "4" );
        
        ProportionalGridPanel card5 = MainPanelFactory.createGridPanel();
        card5.setBackground( ColorPalette.panelColor() );
        final int margin5 = runtime.getLayout().getMargin();
        if ( PluginUtils.getSoftwareMajorVersion() == 5 ) {
            card5.setColumnsAndRows( 
                    new int[] { -1, 450, margin5, 5, margin5, 450, -1 },
                    new int[] { 100, -1 } );
        } else {
            card5.setColumnsAndRows( 
                    new int[] { -1, 270, 10, 5, 10, 270, -1 },
                    new int[] { 20, -1 } );
        }
        
        card5.add( statusCard( new Dimension( card5.columnWidth( 1 ), card5.rowHeight( 1 ) ), false ), 1, 1 );
        
        final JSeparator separator3 = new JSeparator( JSeparator.VERTICAL );
        card5.add( separator3, 3, 1, 1, 1 );

        card5.add( keyEntryCard( new Dimension( card5.columnWidth( 5 ), card5.rowHeight( 1 ) ) ), 5, 1, 1, 1 );
        
        // Card 5: neither flag set, server reachable; key entry on the right.
        cards.add( card5, "5" );

        ProportionalGridPanel card6 = MainPanelFactory.createGridPanel();
        card6.setBackground( ColorPalette.panelColor() );
        final int margin6 = runtime.getLayout().getMargin();
        if ( PluginUtils.getSoftwareMajorVersion() == 5 ) {
            card6.setColumnsAndRows( 
                    new int[] { -1, 450, margin6, 5, margin6, 450, -1 },
                    new int[] { 100, -1 } );
        } else {
            card6.setColumnsAndRows( 
                    new int[] { -1, 270, 10, 5, 10, 270, -1 },
                    new int[] { 20, -1 } );
        }
        
        card6.add( statusCard( new Dimension( card6.columnWidth( 1 ), card6.rowHeight( 1 ) ), false ), 1, 1 );
        
        final JSeparator separator4 = new JSeparator( JSeparator.VERTICAL );
        card6.add( separator4, 3, 1, 1, 1 );
        
        // Card 6: neither flag set and no server; activation steps with the second QR label.
        card6.add( activationCard( new Dimension( card6.columnWidth( 5 ), card6.rowHeight( 1 ) ), qrLabelAlt ), 5, 1, 1, 1 );
        
        cards.add( card6, "6" );
        
    }
    
    /* Internal fields */
    
    private final ScreenTheme runtime = PluginUtils.getRuntime();
    /**
     * ActivationKeyCallback gives both QR labels the same icon; qrLabel sits on card 3 and
     * qrLabelAlt on card 6.
     */
    final JLabel qrLabel = new JLabel();
    final JLabel qrLabelAlt = new JLabel();
    /**
     * Set by buildUI and read by the field listeners to reach showKeyEntry.
     */
    LicenseContribution contribution;
    private JPanel cards;

}
