/*
 * Builds the 9-column by 14-row board of MSButton cells, each 32 pixels square in a grid starting
 * at (10, 50), plus the restart button above it, and then places the mines. The grid, the restart
 * button and the mine counter are static so that MouseHandler and ActionHandler reach them
 * directly, so this constructor must run before either handler is used.
 */
package configs;

import gui.Frame;

import java.io.IOException;
import java.util.Random;

public class Button {
    /**
     * Indexed [column][row] from zero, while MouseHandler works in one-based coordinates and
     * subtracts one.
     */
    static MSButton [][]buttonRow;
	static MSButton restart;
	static MSButton winRestart;
	
	static Random random;
	/**
	 * Starts at the number of mines placed and goes down with each flag, so during play it holds
	 * mines minus flags.
	 */
	public static int numberOfMines = 0;

	static int mineColumn;
	static int mineRow;
	
	public Button() {
		// The images are static fields, so loading them once through this spare button serves
		// every cell.
		MSButton loadButton = new MSButton();
		try {
			loadButton.loadImages();
		} catch (IOException e) {
			e.printStackTrace();
		}

		buttonRow = new MSButton [9][14];
		restart = new MSButton();
		winRestart = new MSButton();
		
		random = new Random();
		
		for(int h=0;h<14;h++){
			for(int w=0;w<9;w++){
				buttonRow[w][h] = new MSButton();
				buttonRow[w][h].requestFocus();
				buttonRow[w][h].addMouseListener(new MouseHandler());
				
				Frame.label.add(buttonRow[w][h]);
				buttonRow[w][h].setSize(32, 32);
				buttonRow[w][h].setLocation(w*32+10, 50+h*32);
				buttonRow[w][h].setLayout(null);
				buttonRow[w][h].setBorder(null);
				buttonRow[w][h].setVisible(true);
				
				buttonRow[w][h].setIcon(buttonRow[w][h], 9);
				
				// The stored indices let the one shared kind of listener tell which cell was
				// pressed.
				buttonRow[w][h].setXIndex(w);
				buttonRow[w][h].setYIndex(h);
			}		
		}
		
		resetMines();
		
		System.out.println("Number of mines: "+ Button.numberOfMines);
		MouseHandler.mines = Button.numberOfMines;
		
		restart.addActionListener(new ActionHandler());
		Frame.label.add(restart);
		restart.setSize(32,32);
		restart.setLocation(138,10);
		restart.setLayout(null);
		restart.setBorder(null);
		restart.setVisible(true);

		restart.setIcon(restart, 11);
		
		Frame.label.setVisible(true);
		Frame.paint.setVisible(true);
		Frame.frame.setVisible(true);
	 }
	
	/**
	 * Places 15 mines on distinct cells, drawing a new position while the drawn one already holds
	 * a mine. It adds to numberOfMines rather than setting it, so callers zero the counter and
	 * clear old mines first or the count grows past 15.
	 */
	public static void resetMines(){
		for(int i=0;i<15;i++){
			mineColumn=random.nextInt(9);
			mineRow=random.nextInt(14);
			
			while(buttonRow[mineColumn][mineRow].getMine()){
				mineColumn=random.nextInt(9);
				mineRow=random.nextInt(14);
			}
		
			buttonRow[mineColumn][mineRow].setMine(true);
			numberOfMines++;
		}		
	}
}
