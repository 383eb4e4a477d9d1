/*
 * Handles every press on the board cells, plus the sounds and the clock. The first press after a
 * reset starts a once-per-second timer; after that, left presses open cells and right presses
 * toggle flags. Opening a cell with no neighbouring mines spreads outward because click and
 * checkSurroundingFields call each other recursively. Game state is held in static fields shared
 * with Button and ActionHandler, so every cell's listener sees the same game, and once lose is
 * set, presses do nothing until a restart clears it.
 */
package configs;

import gui.Frame;
import gui.LoadingScreen;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class MouseHandler implements MouseListener {
	/**
	 * Seconds shown by the painter; 0 means the clock has not started, which is how mousePressed
	 * knows to start it.
	 */
	public static int time;
	/**
	 * Total mines placed, copied before any flag lowers Button.numberOfMines, and used in the win
	 * test.
	 */
	public static int mines;
	/**
	 * Scratch sum for getNearbyMines, which must be reset to 0 before each count.
	 */
	public static int nearbyMines=0;
	
	/**
	 * Set after a loss and also after a win; while it is true, presses are ignored.
	 */
	public static boolean lose = false;
	
	public static Timer timer = new Timer();
	
	public static URL loseSound;
	public static URL pressSound;
	public static URL winSound;
	
	/**
	 * Board size in one-based coordinates: x runs from 1 to 9 and y from 1 to 14.
	 */
	private int maxX = 9;
	private int maxY = 14;
	
	/**
	 * Safe cells opened so far; the game is won when this reaches 9*14 - mines, for example 126 -
	 * 15 = 111.
	 */
	static int openedCells = 0;
	/**
	 * Finds the three sound URLs on the classpath and moves the progress bar one step per sound,
	 * from 1 to 3.
	 */
	public static void load(){
		// The loading screen lays out nothing itself, so the bar gets its place under the title.
		LoadingScreen.bar = new JProgressBar(0, 3);
		LoadingScreen.bar.setBounds(61, 290, 200, 20);
		Frame.loadingScreen.setVisible(true);
		Frame.frame.setVisible(true);
		
		loseSound = MouseHandler.class.getResource("/lose.wav");
		LoadingScreen.bar.setValue(1);
		pressSound = MouseHandler.class.getResource("/press.wav");
		LoadingScreen.bar.setValue(2);
		winSound = MouseHandler.class.getResource("/win.wav");
		LoadingScreen.bar.setValue(3);
		
		// Button shows the board once the loading screen is out of the way.
		Frame.loadingScreen.setVisible(false);
	}
	
	/**
	 * Toggles a flag on an unopened cell at one-based (x, y). A new flag needs numberOfMines above
	 * 0, so flags cannot outnumber mines: with 15 mines, a sixteenth flag is refused until one is
	 * removed.
	 */
	public void flag(int x, int y){
		if(!Button.buttonRow[x-1][y-1].getClicked()){
			if(!Button.buttonRow[x-1][y-1].getFlag()&&Button.numberOfMines>0){
				Button.buttonRow[x-1][y-1].setFlag(true);
				Button.buttonRow[x-1][y-1].setIcon(Button.buttonRow[x-1][y-1], 13);
				Button.numberOfMines--;
			}
			else if(Button.buttonRow[x-1][y-1].getFlag()){
				Button.buttonRow[x-1][y-1].setFlag(false);
				Button.buttonRow[x-1][y-1].setIcon(Button.buttonRow[x-1][y-1], 9);
				Button.numberOfMines++;	
			}
		}
		Frame.paint.repaint();
	}
	
	/**
	 * openedCells counts opened safe cells; each cell must be counted once, so callers check
	 * getClicked first.
	 */
	public void click(int x, int y){
		// A flag on a cell that the flood fill opens goes back to the counter.
		if(Button.buttonRow[x-1][y-1].getFlag()){
			Button.buttonRow[x-1][y-1].setFlag(false);
			Button.numberOfMines++;
		}
		// Marking the cell opened before recursing stops the neighbour checks from opening it
		// again.
		Button.buttonRow[x-1][y-1].setClicked(true);
		openedCells++;
		checkSurroundingFields(x,y);
	}
	
	/**
	 * Shows the cell's neighbour count as its icon. If the count is 0, none of the neighbours can
	 * hold a mine, so every unopened neighbour inside the board is opened through click, and
	 * openedCells keeps counting only safe cells.
	 */
	public void checkSurroundingFields(int x, int y){
		// getNearbyMines adds onto nearbyMines, so it must be zero before every call or the
		// counts pile up.
		nearbyMines=0;
		Button.buttonRow[x-1][y-1].setIcon(Button.buttonRow[x-1][y-1], getNearbyMines(x,y));
		nearbyMines=0;
		if(getNearbyMines(x,y)==0 && !Button.buttonRow[x-1][y-1].getChecked()){
			nearbyMines=0;
			Button.buttonRow[x-1][y-1].setChecked(true);
			
			// Reveal the unclicked neighbours, clockwise starting to the right
			
			if(x < maxX && !Button.buttonRow[(x-1)+1][y-1].getClicked()){
				nearbyMines=0;
				click(x+1,y);
			}
			
			if(x < maxX && y < maxY && !Button.buttonRow[(x-1)+1][(y-1)+1].getClicked()){
				nearbyMines=0;
				click(x+1,y+1);	
			}
			
			if(y<maxY && !Button.buttonRow[x-1][(y-1)+1].getClicked()){
				nearbyMines=0;
				click(x,y+1);
			}
			
			if(x>1 && y<maxY && !Button.buttonRow[(x-1)-1][(y-1)+1].getClicked()){
				nearbyMines=0;
				click(x-1,y+1);
			}
			
			if(x>1 && !Button.buttonRow[(x-1)-1][y-1].getClicked()){
				nearbyMines=0;
				click(x-1,y);
			}
			
			if(x>1 && y>1 && !Button.buttonRow[(x-1)-1][(y-1)-1].getClicked()){
				nearbyMines=0;
				click(x-1,y-1);
			}
			
			if(y>1 && !Button.buttonRow[x-1][(y-1)-1].getClicked()){
				nearbyMines=0;
				click(x,y-1);
			}
			
			if(x < maxX && y>1 && !Button.buttonRow[(x-1)+1][(y-1)-1].getClicked()){
				nearbyMines=0;
				click(x+1,y-1);
			}
		}
	}
	
	/**
	 * Opens a new Clip for each call and starts it without waiting for it to finish; any audio
	 * failure is passed to the caller, which prints it.
	 */
	public void playSound(URL path) throws Exception {
		Clip clip = AudioSystem.getClip();
		clip.open(AudioSystem.getAudioInputStream(path));
		clip.start();
	}
	
	/**
	 * Counts the up to eight neighbours, with bounds checks at the edges. Example: a corner cell
	 * looks at only three neighbours. The result accumulates into the static nearbyMines.
	 */
	public int getNearbyMines(int x, int y){		
		if(y>1 && checkForMine(x,y-1)){
			nearbyMines++;
		}
		if(y>1 && x < maxX  &&checkForMine(x+1,y-1)){
			nearbyMines++;
		}
		if(x < maxX  && checkForMine(x+1,y)){
			nearbyMines++;
		}
		if(x < maxX && y < maxY&&checkForMine(x+1,y+1)){
			nearbyMines++;
		}
		if(y<maxY&&checkForMine(x,y+1)){			
			nearbyMines++;
		}
		if(x>1&&y<maxY&&checkForMine(x-1,y+1)){
			nearbyMines++;
		}
		if(x>1&&checkForMine(x-1,y)){
			nearbyMines++;
		}		
		if(x>1 && y>1&&checkForMine(x-1,y-1)){
			nearbyMines++;
		}
		return nearbyMines;
	}
	
	/**
	 * Takes one-based coordinates, like the rest of this class.
	 */
	public boolean checkForMine(int x, int y){
		return Button.buttonRow[x-1][y-1].getMine();
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
		// Setting time to 1 right away stops later presses from scheduling again; the ticks start
		// one second later.
		if(time==0){
			time++;
			timer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
				time++;
				Frame.paint.repaint();
				}
			}, 1000, 1000);
		}
		if(!lose){
			MSButton pressedButton = (MSButton)e.getSource();
			// On a mine cell, a right press toggles a flag; a left press on a flagged mine does
			// nothing.
			if(pressedButton.getMine()==true){	
				if(SwingUtilities.isRightMouseButton(e)){
					flag(pressedButton.getXIndex()+1, pressedButton.getYIndex()+1);
					try {
						this.playSound(pressSound);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
				else if(SwingUtilities.isLeftMouseButton(e)&&!pressedButton.getFlag()){
					try {
						this.playSound(loseSound);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					// Shows every mine before the loss is recorded.
					for(int y=1; y<=maxY;y++){
						for(int x=1; x<=maxX; x++){
							if(Button.buttonRow[x-1][y-1].getMine()){
								Button.buttonRow[x-1][y-1].setIcon(Button.buttonRow[x-1][y-1], 10);
							}
						}
					}
					lose=true;
					pressedButton.setIcon(pressedButton, 10);
					Button.restart.setIcon(Button.restart, 12);
					// Cancelling stops the clock at its current value; ActionHandler replaces the
					// timer on restart.
					timer.cancel();
					return;
				}
			}
			else if(pressedButton.getMine()==false){
				try {
					this.playSound(pressSound);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				if(SwingUtilities.isRightMouseButton(e)){
					flag(pressedButton.getXIndex()+1, pressedButton.getYIndex()+1);
				}
				else if(SwingUtilities.isLeftMouseButton(e)&&!pressedButton.getFlag()){
					// Opened cells are not clicked again, since click counts every call in
					// openedCells.
					if(!pressedButton.getClicked())
						click(pressedButton.getXIndex()+1,pressedButton.getYIndex()+1);
					if(openedCells==(maxX*maxY-mines)){ // validating WIN or not
						try {
							this.playSound(winSound);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						System.out.println("Congrats, you won!");
						Button.restart.setIcon(Button.restart, 15);
						
						timer.cancel();
						// lose is also set after a win, so that later presses are ignored.
						lose=true;
					}
				}
			}
		}
	}

	/**
	 * All input is handled on press, so the other listener methods do nothing.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		
	}

	@Override
	public void mouseExited(MouseEvent e) {
		
	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

}
