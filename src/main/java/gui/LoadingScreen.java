/*
 * Paints the start screen: a 64x64 icon centred at x = 161 and the bold "Minesweeper" title
 * centred under it. It also attaches the shared static progress bar. The image is read again on
 * every repaint.
 */
package gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class LoadingScreen extends JLabel {

	BufferedImage logo;

	FontMetrics metrics;

	public static JProgressBar bar;

	private static final long serialVersionUID = 1L;

	@Override
	protected void paintComponent(Graphics g) {
		// The static bar is attached on each paint. Swing removes a component from its old parent
		// before adding it, so repeated calls don't make copies.
		Frame.loadingScreen.add(bar);

		// The metrics use the same font as the title, so the measured width matches the drawn
		// text.
		metrics = g.getFontMetrics(new Font("LCDMono2", Font.BOLD, 28));

		super.paintComponent(g);

		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		try {
			logo = ImageIO
					.read(getClass().getResource("/mine.png"));
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("Problem loading images");
		}

		// With x at 129 and a width of 64, the icon's centre is 129 + 32 = 161, the same centre as
		// the title.
		g.drawImage(logo, 129, 160, 64, 64, null);

		g.setFont(new Font("LCDMono2", Font.BOLD, 28));
		g.setColor(Color.BLACK);
		// centre the title horizontally around x = 161
		g.drawString("Minesweeper",
				161 - metrics.stringWidth("Minesweeper") / 2, 270);
	}

}
