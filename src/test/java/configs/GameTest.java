/*
 * Drives a started program through synthetic presses and checks what the board, the face button
 * and the shared static counters show afterwards. Before each test, start resets the statics in
 * Button and MouseHandler and builds a Frame, which deals a board into Button.buttonRow; stop
 * tears it down. Tests that need known positions call layMines first. press then feeds a left or
 * right press to a cell's MouseHandler, and opened, shows and assertFreshBoard read the resulting
 * state.
 */
package configs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import gui.Frame;
import gui.LoadingScreen;

import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Timer;

import javax.swing.ImageIcon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Plays the game through the program as Frame joins it: real cells, their MouseHandler and the
 * restart button's ActionHandler.
 */
public class GameTest {

	// 15 mines, [column][row] from 0: three walling in the corner (0,0), the rest along the bottom.
	static final int[][] MINES = {{1, 0}, {0, 1}, {1, 1}, {0, 12}, {1, 12}, {2, 12}, {0, 13},
			{1, 13}, {2, 13}, {3, 13}, {4, 13}, {5, 13}, {6, 13}, {7, 13}, {8, 13}};

	@Before
	public void start() {
		// Each test starts the program as main does; the statics that a second start in one JVM
		// would carry over are set back to their first values.
		Button.numberOfMines = 0;
		MouseHandler.time = 0;
		MouseHandler.openedCells = 0;
		MouseHandler.lose = false;
		// A cancelled java.util.Timer cannot take new tasks, and stop cancels the previous one, so
		// each test needs a new one.
		MouseHandler.timer = new Timer();
		new Frame();
	}

	@After
	public void stop() {
		// Cancelling stops the clock's tick thread so it does not run on into the next test.
		MouseHandler.timer.cancel();
		Frame.frame.dispose();
	}

	/**
	 * Clears every randomly dealt mine before laying MINES, so counts and flood results are the
	 * same on every run.
	 */
	static void layMines() {
		for (MSButton[] column : Button.buttonRow) {
			for (MSButton cell : column) {
				cell.setMine(false);
			}
		}
		for (int[] mine : MINES) {
			Button.buttonRow[mine[0]][mine[1]].setMine(true);
		}
	}

	// Hands a press to the cell's MouseHandler as Swing delivers it.
	static void press(int x, int y, boolean left) {
		MSButton cell = Button.buttonRow[x][y];
		// Click count 1 and no popup trigger; the button mask and button number together tell the
		// handler which button was pressed.
		MouseEvent e = new MouseEvent(cell, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				left ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK, 16, 16, 1, false,
				left ? MouseEvent.BUTTON1 : MouseEvent.BUTTON3);
		// Only MouseHandler listeners are called, so the button's own Swing listeners do not react
		// to the synthetic event.
		for (MouseListener listener : cell.getMouseListeners()) {
			if (listener instanceof MouseHandler) {
				listener.mousePressed(e);
			}
		}
	}

	/**
	 * Compares Image identity, so it only matches when the cell's icon wraps the same shared image
	 * object that MSButton holds.
	 */
	static boolean shows(MSButton button, Image image) {
		return ((ImageIcon) button.getIcon()).getImage() == image;
	}

	/**
	 * Counts clicked cells straight from the board, independently of MouseHandler.openedCells, so
	 * the tests can check that the two agree.
	 */
	static int opened() {
		int opened = 0;
		for (MSButton[] column : Button.buttonRow) {
			for (MSButton cell : column) {
				if (cell.getClicked()) {
					opened++;
				}
			}
		}
		return opened;
	}

	/**
	 * The board is 9 columns by 14 rows, which is 126 cells; 15 of them are mines, leaving 111
	 * safe.
	 */
	static void assertFreshBoard() {
		assertEquals(9, Button.buttonRow.length);
		assertEquals(14, Button.buttonRow[0].length);
		int mines = 0;
		for (MSButton[] column : Button.buttonRow) {
			for (MSButton cell : column) {
				assertTrue(shows(cell, MSButton.imgEmptyBox));
				assertFalse(cell.getClicked() || cell.getFlag());
				if (cell.getMine()) {
					mines++;
				}
			}
		}
		assertEquals(15, mines);
		assertEquals(15, Button.numberOfMines);
		assertEquals(15, MouseHandler.mines);
		assertTrue(shows(Button.restart, MSButton.imgGoodFace));
	}

	@Test
	public void startShowsCoveredBoardWith15Mines() {
		assertFreshBoard();
		assertTrue(Frame.frame.isVisible() && Frame.label.isVisible() && Frame.paint.isVisible());
	}

	@Test
	public void loadingScreenFillsItsBarThenMakesWayForTheBoard() {
		assertNotNull(LoadingScreen.bar);
		assertEquals(LoadingScreen.bar.getMaximum(), LoadingScreen.bar.getValue());
		assertFalse(Frame.loadingScreen.isVisible());
		assertTrue(Frame.label.isVisible());

		Frame.loadingScreen.setVisible(true);
		// Paints into an offscreen 323 by 548 image, so no visible window is needed to check that
		// painting adds the bar to the loading screen.
		Frame.loadingScreen.paint(new BufferedImage(323, 548, BufferedImage.TYPE_INT_RGB).getGraphics());
		assertSame(Frame.loadingScreen, LoadingScreen.bar.getParent());
	}

	@Test
	public void eachSoundPlays() throws Exception {
		// Each sound passes if it is present and plays without throwing.
		for (URL sound : new URL[] {MouseHandler.loseSound, MouseHandler.pressSound, MouseHandler.winSound}) {
			assertNotNull(sound);
			new MouseHandler().playSound(sound);
		}
	}

	@Test
	public void openingShowsCountsAndFloodsFromAnEmptyCellCountingEachOnce() {
		layMines();
		// (2,0) borders the mines at (1,0) and (1,1), so it shows 2; (3,12) borders (2,12),
		// (2,13), (3,13) and (4,13), so it shows 4.
		press(4, 6, true);
		assertTrue(shows(Button.buttonRow[4][6], MSButton.imgNoMineOrNum));
		assertTrue(shows(Button.buttonRow[2][0], MSButton.n2));
		assertTrue(shows(Button.buttonRow[3][12], MSButton.n4));
		// The walled-in corner and the mines stay covered.
		assertFalse(Button.buttonRow[0][0].getClicked());
		assertTrue(shows(Button.buttonRow[1][1], MSButton.imgEmptyBox));
		// 111 safe cells minus the walled-in corner (0,0) gives 110.
		assertEquals(110, opened());
		assertEquals(110, MouseHandler.openedCells);

		// Presses on cells that are already open must not add to the count.
		press(4, 6, true);
		press(2, 0, true);
		assertEquals(110, MouseHandler.openedCells);
	}

	@Test
	public void flagsMoveTheCounterAndStopAtZero() {
		layMines();
		press(5, 5, false);
		assertTrue(Button.buttonRow[5][5].getFlag());
		assertTrue(shows(Button.buttonRow[5][5], MSButton.imgFlag));
		assertEquals(14, Button.numberOfMines);
		press(5, 5, false);
		assertFalse(Button.buttonRow[5][5].getFlag());
		assertTrue(shows(Button.buttonRow[5][5], MSButton.imgEmptyBox));
		assertEquals(15, Button.numberOfMines);

		// (0,0) borders three mines, so it opens as a number without flooding, and an opened cell
		// can no longer take a flag.
		press(0, 0, true);
		press(0, 0, false);
		assertFalse(Button.buttonRow[0][0].getFlag());
		assertEquals(15, Button.numberOfMines);

		for (int[] mine : MINES) {
			press(mine[0], mine[1], false);
		}
		assertEquals(0, Button.numberOfMines);
		// With the counter at 0, a further flag is refused.
		press(5, 5, false);
		assertFalse(Button.buttonRow[5][5].getFlag());
		assertEquals(0, Button.numberOfMines);
	}

	@Test
	public void leftPressOnAnUnflaggedMineLoses() {
		layMines();
		// A flagged mine ignores a left press.
		press(1, 0, false);
		press(1, 0, true);
		assertFalse(MouseHandler.lose);

		press(1, 1, true);
		assertTrue(MouseHandler.lose);
		// Every mine is revealed, including the flagged one at (1,0).
		for (int[] mine : MINES) {
			assertTrue(shows(Button.buttonRow[mine[0]][mine[1]], MSButton.imgMine));
		}
		assertTrue(shows(Button.restart, MSButton.imgBadFace));

		// After a loss, presses open nothing.
		press(4, 6, true);
		assertEquals(0, opened());
	}

	@Test
	public void openingTheLastSafeCellWins() {
		layMines();
		press(4, 6, true);
		assertFalse(MouseHandler.lose);
		assertTrue(shows(Button.restart, MSButton.imgGoodFace));

		// Opening the last safe cell, the 111th, ends the game; the test expects lose to be set on
		// a win as well.
		press(0, 0, true);
		assertTrue(MouseHandler.lose);
		assertTrue(shows(Button.restart, MSButton.imgHappyFace));

		// Once the game is over, flags are refused as well.
		press(1, 0, false);
		assertFalse(Button.buttonRow[1][0].getFlag());
		assertEquals(15, Button.numberOfMines);
	}

	@Test
	public void clockStartsOnTheFirstPressOnly() throws InterruptedException {
		assertEquals(0, MouseHandler.time);
		press(5, 5, false);
		// The first press of either button starts the clock at 1.
		assertEquals(1, MouseHandler.time);
		press(5, 5, false);
		// One tick a second from one timer: a second timer would have added another.
		Thread.sleep(1500);
		assertEquals(2, MouseHandler.time);
	}

	@Test
	public void restartDealsAFreshBoardAndTheClockStartsAgain() {
		layMines();
		press(4, 6, true);
		press(5, 0, false);
		press(1, 1, true);

		// A restart after a loss deals new mines and clears the clock, the opened count and the
		// game-over flag.
		Button.restart.doClick();
		assertFreshBoard();
		assertEquals(0, MouseHandler.time);
		assertEquals(0, MouseHandler.openedCells);
		assertFalse(MouseHandler.lose);

		// The clock starts again on the first press after the restart, even a right press.
		press(4, 6, false);
		assertEquals(1, MouseHandler.time);
	}
}
