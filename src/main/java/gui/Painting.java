/*
 * Draws the top bar: two copies of bar.png with the mine count in red on the left and the timer on
 * the right. The values are read from Button and MouseHandler each time the panel repaints.
 */
package gui;

import configs.Button;
import configs.MouseHandler;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JLabel;

public class Painting extends JLabel {

	static BufferedImage bar;
	
	boolean visible = true;
	
	private static final long serialVersionUID = 1L;

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		try {
			bar = ImageIO.read(getClass().getResource("/bar.png"));
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("Problem loading images");
		}

		// Each 96x32 box starts 10 px from the top. The right box starts at 202, so 202 + 96
		// leaves 25 px to the 323 px edge.
		g.drawImage(bar, 10, 10, 96, 32, null);
		g.drawImage(bar, 202, 10, 96, 32, null);

		g.setFont(new Font("LCDMono2", Font.BOLD, 28));
		g.setColor(Color.RED);

		// Each number sits 5 px inside its box, with its baseline at 38, near the bottom of the
		// 10–42 box.
		g.drawString(Integer.toString(Button.numberOfMines), 15, 38);
		g.drawString(Integer.toString(MouseHandler.time), 207, 38);
	}

}
