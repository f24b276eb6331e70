/*
 * Rewrites the label of one confirmation checkbox on the DigitalScratchCards screen each time a
 * checked state changes. The telco number given at construction picks the widgets: 0 reads the
 * safaricom amount and checkbox, 1 the airtel ones, and any other value the telkom ones. A checked
 * box gets a sale summary built from the session currency and the trimmed amount, and an unchecked
 * box goes back to a generic prompt.
 */
package app.airtime;

import android.widget.CompoundButton;

import com.midevel.nativepos.activity.dashboard.DigitalScratchCards;

import app.session.SessionManager;

public final class ConfirmCheckListener implements CompoundButton.OnCheckedChangeListener
{
    /**
     * Fixed per instance, so each of the three checkboxes needs its own listener built with the
     * matching number.
     */
    public final int telco;
    public final DigitalScratchCards cards;
    
    public ConfirmCheckListener(final DigitalScratchCards cards, final int telco) {
        this.telco = telco;
        this.cards = cards;
    }
    
    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // The label follows the box's own isChecked rather than the isChecked argument; the two
        // agree only when this listener is attached to that same box.
        final int telco = this.telco;
        final DigitalScratchCards cards = this.cards;
        switch (telco) {
            default: {
                final String amount = cards.binding.telkomAmount.getText().toString().trim();
                if (cards.binding.telkomCheckbox.isChecked()) {
                    // Example: with a session currency of KES and an amount field holding " 50 ",
                    // the label ends "worth KES. 50", because the amount is trimmed before it is
                    // joined.
                    cards.binding.telkomCheckbox.setText("Confirm sale of telcom scratch card worth " + SessionManager.getInstance(cards).getCurrency() + ". " + amount);
                    break;
                }
                // Unchecking restores the same prompt text in all three branches, so the sale
                // summary shows only while the box stays checked.
                cards.binding.telkomCheckbox.setText("Confirm transaction details");
                break;
            }
            case 1: {
                final String amount = cards.binding.airtelAmount.getText().toString().trim();
                if (cards.binding.airtelCheckbox.isChecked()) {
                    cards.binding.airtelCheckbox.setText("Confirm sale of airtel scratch card worth " + SessionManager.getInstance(cards).getCurrency() + ". " + amount);
                    break;
                }
                cards.binding.airtelCheckbox.setText("Confirm transaction details");
                break;
            }
            case 0: {
                final String amount = cards.binding.safaricomAmount.getText().toString().trim();
                if (cards.binding.safaricomCheckbox.isChecked()) {
                    cards.binding.safaricomCheckbox.setText("Confirm sale of safaricom scratch card worth " + SessionManager.getInstance(cards).getCurrency() + ". " + amount);
                    break;
                }
                cards.binding.safaricomCheckbox.setText("Confirm transaction details");
                break;
            }
        }
    }
}
