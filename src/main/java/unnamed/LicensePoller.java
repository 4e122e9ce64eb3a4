/*
 * Refreshes the license view about twice a second while its thread runs: it reads the licensed and
 * activated state, saves it on the contribution and re-selects the card.
 */
package unnamed;

final class LicensePoller implements Runnable
{
    
    /* Constructor */
    
    LicensePoller( final LicenseContribution contribution ) {
        this.contribution = contribution;
    }
    
    /* Thread implementation */
    
    @Override public final void run() {
        while ( !contribution.thread.getName().equals( "STOP" ) ) {
            contribution.licensed = LicenseContribution.isLicensed();
            contribution.activated = LicenseContribution.isActivated();
            contribution.view.showCard( contribution.licensed, contribution.activated );
            // Interrupts are ignored; only renaming the thread to "STOP" ends the loop.
            try { Thread.sleep( 500 ); } catch ( final InterruptedException ikke ) {}
        }
    }
    
    /* Internal fields */
    
    private LicenseContribution contribution;

}
