/*
 * Resets the game when the restart button is pressed. It zeroes the counters shared with
 * MouseHandler and Button, restores every cell to unopened and mine-free, places new mines, and
 * copies their count into MouseHandler.mines for the win check.
 */
package configs;

import gui.Frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;

class ActionHandler implements ActionListener {
	@Override
	public void actionPerformed(ActionEvent e) {
		MouseHandler.openedCells = 0;
		Button.numberOfMines = 0;
		// Cancelled before the clock is zeroed, so a last tick cannot set it back to nonzero.
		MouseHandler.timer.cancel();
		MouseHandler.time = 0;
		Frame.paint.repaint();
		// A cancelled Timer cannot schedule tasks again, so the next first press needs a fresh
		// one.
		MouseHandler.timer = new Timer();
		MouseHandler.lose = false;
		MouseHandler.nearbyMines = 0;
		Button.restart.setIcon(Button.restart, 11);
		
		for(int h=0;h<14;h++){
			for(int w=0;w<9;w++){
				Button.buttonRow[w][h].setClicked(false);
				Button.buttonRow[w][h].setChecked(false);	
				Button.buttonRow[w][h].setMine(false);	
				Button.buttonRow[w][h].setFlag(false);
				Button.buttonRow[w][h].setIcon(Button.buttonRow[w][h], 9);	
			}
		}
		
		// Each cell's mine flag is cleared above first, so the placement loop sees no old mines;
		// resetMines adds to numberOfMines, which is why it was zeroed.
		Button.resetMines();
		MouseHandler.mines = Button.numberOfMines;
	}	
}
