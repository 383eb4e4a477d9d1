/*
 * Builds the fixed 323x548 game window and stacks three hidden full-size layers into it: a plain
 * label, the Painting panel and the LoadingScreen. Each is kept in a public static field so other
 * classes can reach them. The mouse handler and the Button setup run last, after every layer
 * exists.
 */
package gui;

import configs.Button;
import configs.MouseHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class Frame {

	public static JFrame frame;
	public static JLabel label;

	public static Painting paint;

	public static LoadingScreen loadingScreen;

	Dimension frameSize;
	Image img;

	public static void main(String[] args) {
		new Frame();
	}

	public Frame() {
		frame = new JFrame();

		label = new JLabel();
		paint = new Painting();

		loadingScreen = new LoadingScreen();

		frameSize = new Dimension(323, 548);

		// If reading fails, img stays null and the window gets no custom icon.
		try {
			img = ImageIO.read(getClass().getResource("/mine.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}

		frame.setSize(frameSize);
		frame.setTitle("Minesweeper");
		frame.setLocationRelativeTo(null);
		frame.setResizable(false);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().setBackground(new Color(150, 150, 150));
		frame.setIconImage(img);
		// The window and all three layers are left hidden here, and nothing in this constructor
		// makes them visible.
		frame.setVisible(false);

		label.setSize(frameSize);
		label.setVisible(false);
		frame.add(label);

		paint.setSize(frameSize);
		paint.setVisible(false);
		frame.add(paint);

		loadingScreen.setSize(frameSize);
		loadingScreen.setVisible(false);
		frame.add(loadingScreen);

		// Both calls come after every static field above is assigned.
		MouseHandler.load();
		new Button();
	}

}
