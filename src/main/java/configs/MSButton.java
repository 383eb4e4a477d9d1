/*
 * One board cell as a Swing button that carries its game state: whether it holds a mine, is
 * flagged, has been opened (clicked) and has already spread the flood fill (checked), plus its
 * column and row. The images are static and shared by all cells, and setIcon wraps them, so
 * loadImages has to have run before any setIcon call. setIcon maps a small integer code to an
 * image, and codes 0 to 8 double as the neighbour-mine counts shown on opened cells.
 */
package configs;

import java.awt.Image;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class MSButton extends JButton{
	private boolean mine = false;
	private boolean flag;
	/**
	 * Set once a cell with no neighbouring mines has opened its neighbours, so the flood fill
	 * spreads from each cell only once.
	 */
	private boolean checked;
	/**
	 * True once the cell is opened; flagging and the flood fill skip opened cells.
	 */
	private boolean clicked;
	/**
	 * Column index from 0 to 8, set once by Button.
	 */
	private int x;
	/**
	 * Row index from 0 to 13.
	 */
	private int y;
	private static final long serialVersionUID = 1L;
	public static Image imgEmptyBox;
	public static Image imgBadFace;
	public static Image imgFlag;
	public static Image imgGoodFace;
	public static Image imgHappyFace;
	public static Image imgNoMineOrNum;
	public static Image imgMine;
	public static Image n1;
	public static Image n2;
	public static Image n3;
	public static Image n4;
	public static Image n5;
	public static Image n6;
	public static Image n7;
	public static Image n8;
	public static Image imgRestart;

	/**
	 * Reads each image from the classpath root; if a resource is missing, getResource yields null
	 * and ImageIO.read throws instead of leaving a field unset.
	 */
	public void loadImages() throws IOException{
		imgEmptyBox = ImageIO.read(getClass().getResource("/box.png"));
		imgNoMineOrNum = ImageIO.read(getClass().getResource("/box0.png"));
		imgFlag = ImageIO.read(getClass().getResource("/box1.png"));
		imgGoodFace = ImageIO.read(getClass().getResource("/box2.png"));
		imgBadFace = ImageIO.read(getClass().getResource("/box3.png"));
		imgHappyFace = ImageIO.read(getClass().getResource("/box4.png"));
		imgMine = ImageIO.read(getClass().getResource("/mine.png"));
		n1 = ImageIO.read(getClass().getResource("/1.png"));
		n2 = ImageIO.read(getClass().getResource("/2.png"));
		n3 = ImageIO.read(getClass().getResource("/3.png"));
		n4 = ImageIO.read(getClass().getResource("/4.png"));
		n5 = ImageIO.read(getClass().getResource("/5.png"));
		n6 = ImageIO.read(getClass().getResource("/6.png"));
		n7 = ImageIO.read(getClass().getResource("/7.png"));
		n8 = ImageIO.read(getClass().getResource("/8.png"));
	}
	
	public boolean getMine(){
		return mine;
	}
	
	public void setMine(boolean mine){ 
		this.mine = mine;
	}
	
	public boolean getFlag(){
		return flag;
	}
	
	public void setFlag(boolean flag){ 
		this.flag = flag;
	}
	
	public boolean getChecked(){
		return checked;
	}
	
	public void setChecked(boolean checked){ 
		this.checked = checked;
	}
	
	public boolean getClicked(){
		return clicked;
	}
	
	public void setClicked(boolean clicked){ 
		this.clicked = clicked;
	}

	
	public int getXIndex(){
		return x;
	}
	
	public void setXIndex(int x){
		this.x=x;
	}
	
	public int getYIndex(){
		return y;
	}
	
	public void setYIndex(int y){
		this.y=y;
	}
	
	/**
	 * Sets the icon of btn, which callers pass as the cell itself. Codes: 0 blank opened cell, 1
	 * to 8 neighbour counts, 9 unopened box, 10 mine, 13 flag; the restart button gets 11 during
	 * play, 12 after a loss and 15 after a win. A code above 15 or below 0 leaves the icon
	 * unchanged.
	 */
	public void setIcon(JButton btn, int c){
		if(c == 0)
			btn.setIcon(new ImageIcon(imgNoMineOrNum));
		else if(c == 1)
			btn.setIcon(new ImageIcon(n1));
		else if(c == 2)
			btn.setIcon(new ImageIcon(n2));
		else if(c == 3)
			btn.setIcon(new ImageIcon(n3));
		else if(c == 4)
			btn.setIcon(new ImageIcon(n4));
		else if(c == 5)
			btn.setIcon(new ImageIcon(n5));
		else if(c == 6)
			btn.setIcon(new ImageIcon(n6));
		else if(c == 7)
			btn.setIcon(new ImageIcon(n7));
		else if(c == 8)
			btn.setIcon(new ImageIcon(n8));
		else if(c ==9)
			btn.setIcon(new ImageIcon(imgEmptyBox));
		else if(c ==10)
			btn.setIcon(new ImageIcon(imgMine));	
		else if(c ==11)
			btn.setIcon(new ImageIcon(imgGoodFace));	
		else if(c ==12)
			btn.setIcon(new ImageIcon(imgBadFace));	
		else if(c ==13)
			btn.setIcon(new ImageIcon(imgFlag));	
		else if(c ==14)
			btn.setIcon(new ImageIcon(imgRestart));	
		else if(c ==15)
			btn.setIcon(new ImageIcon(imgHappyFace));
	}
	

	public static int remains;
}
