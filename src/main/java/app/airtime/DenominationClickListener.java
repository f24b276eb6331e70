/*
 * Handles taps on the three denomination grids of the DigitalScratchCards screen. The gridId fixed
 * at construction chooses the grid: 0 the safaricom grid, 1 the airtel grid, any other value the
 * telkom grid. A tap moves the yellow highlight from the previously selected cell to the tapped
 * one and stores the tapped position in the screen's selection field for that grid. It then shows
 * only that grid's amount layout and writes the denomination for the position into the amount
 * field that ConfirmCheckListener and ScratchCardClickListener read later.
 */
package app.airtime;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.midevel.nativepos.activity.dashboard.DigitalScratchCards;

public final class DenominationClickListener implements AdapterView.OnItemClickListener
{
    /**
     * Picks which grid, selection field, layout and amount field this instance updates, so one
     * instance is needed per grid.
     */
    public final int gridId;
    public final DigitalScratchCards cards;
    
    public DenominationClickListener(final DigitalScratchCards cards, final int gridId) {
        this.gridId = gridId;
        this.cards = cards;
    }
    
    @Override
    public void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        final int gridId = this.gridId;
        final DigitalScratchCards cards = this.cards;
        switch (gridId) {
            default: {
                final View childAt = cards.binding.telkomGrid.getChildAt(position);
                final int previous = cards.telkomSelection;
                // A stored selection of -1 means no cell has been highlighted yet, so there is
                // nothing to clear. Otherwise the old cell goes back to white before the new one
                // turns yellow, which keeps one highlighted cell per grid as long as only this
                // listener changes the colours.
                if (previous != -1) {
                    cards.binding.telkomGrid.getChildAt(previous).setBackgroundColor(Color.parseColor("#ffffff"));
                }
                childAt.setBackgroundColor(Color.parseColor("#FFCF32"));
                // The position is stored before the amount is set, so the next tap can clear this
                // cell's highlight even when the position maps to no amount.
                cards.telkomSelection = position;
                // Showing this grid's layout and hiding the other two leaves exactly one amount
                // entry visible, whichever grid was used before.
                cards.binding.telkomLayout.setVisibility(View.VISIBLE);
                cards.binding.airtelLayout.setVisibility(View.GONE);
                cards.binding.safaricomLayout.setVisibility(View.GONE);
                // Positions map to fixed amounts: 0 gives 20, 1 gives 50, 2 gives 100, 3 gives
                // 200, 4 gives 500 and 5 gives 1000. A later position still moves the highlight
                // but leaves the amount field unchanged.
                if (position == 0) {
                    cards.binding.telkomAmount.setText("20");
                    break;
                }
                if (position == 1) {
                    cards.binding.telkomAmount.setText("50");
                    break;
                }
                if (position == 2) {
                    cards.binding.telkomAmount.setText("100");
                    break;
                }
                if (position == 3) {
                    cards.binding.telkomAmount.setText("200");
                    break;
                }
                if (position == 4) {
                    cards.binding.telkomAmount.setText("500");
                    break;
                }
                if (position == 5) {
                    cards.binding.telkomAmount.setText("1000");
                }
                break;
            }
            case 1: {
                final View childAt = cards.binding.airtelGrid.getChildAt(position);
                final int previous = cards.airtelSelection;
                if (previous != -1) {
                    cards.binding.airtelGrid.getChildAt(previous).setBackgroundColor(Color.parseColor("#ffffff"));
                }
                childAt.setBackgroundColor(Color.parseColor("#FFCF32"));
                cards.airtelSelection = position;
                cards.binding.airtelLayout.setVisibility(View.VISIBLE);
                cards.binding.safaricomLayout.setVisibility(View.GONE);
                cards.binding.telkomLayout.setVisibility(View.GONE);
                // Only positions 0 to 2 write an amount here, giving 20, 50 and 500. Any later
                // cell leaves whatever amount the field already held.
                if (position == 0) {
                    cards.binding.airtelAmount.setText("20");
                    break;
                }
                if (position == 1) {
                    cards.binding.airtelAmount.setText("50");
                    break;
                }
                if (position == 2) {
                    cards.binding.airtelAmount.setText("500");
                    break;
                }
                break;
            }
            case 0: {
                final View childAt = cards.binding.safaricomGrid.getChildAt(position);
                final int previous = cards.safaricomSelection;
                if (previous != -1) {
                    cards.binding.safaricomGrid.getChildAt(previous).setBackgroundColor(Color.parseColor("#ffffff"));
                }
                childAt.setBackgroundColor(Color.parseColor("#FFCF32"));
                cards.safaricomSelection = position;
                cards.binding.safaricomLayout.setVisibility(View.VISIBLE);
                cards.binding.telkomLayout.setVisibility(View.GONE);
                cards.binding.airtelLayout.setVisibility(View.GONE);
                // Positions 0 to 4 give 50, 100, 250, 500 and 1000; for example, tapping the third
                // cell (position 2) writes "250".
                if (position == 0) {
                    cards.binding.safaricomAmount.setText("50");
                    break;
                }
                if (position == 1) {
                    cards.binding.safaricomAmount.setText("100");
                    break;
                }
                if (position == 2) {
                    cards.binding.safaricomAmount.setText("250");
                    break;
                }
                if (position == 3) {
                    cards.binding.safaricomAmount.setText("500");
                    break;
                }
                if (position == 4) {
                    cards.binding.safaricomAmount.setText("1000");
                    break;
                }
                break;
            }
        }
    }
}
