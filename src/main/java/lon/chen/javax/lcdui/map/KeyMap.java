/*
 * A full-screen canvas that lets a subclass draw through PAINT into an offscreen image, then
 * overlays a keypad image at the bottom centre while open is true. Touches go through hitKey,
 * which uses the cached w and h to turn a point into a key code passed to keyPressed or
 * keyReleased. A touch outside every key flips open and repaints.
 */
package lon.chen.javax.lcdui.map;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 触屏虚拟键盘 <br>
 * 继承 Canvas 类的直接子类，子类通过 PAINT 绘制画面内容 <br>
 * 键盘图片绘制在屏幕底部中间，点击键盘按键时转换为对应键值并调用 keyPressed/keyReleased <br>
 * 点击键盘按键以外的区域切换键盘的显示/隐藏 <br>
 */
public class KeyMap extends Canvas {

	Image key_img; //键盘图片
	Image bg;
	boolean open = true; //是否显示键盘
	int w, h; //屏幕宽/高

	protected void paint(Graphics g) {
		w = getWidth();
		h = getHeight();
		
		
		// A new screen-sized image is made on each paint, so PAINT always starts from a fresh
		// buffer.
		bg=Image.createImage(w,h);
		PAINT(bg.getGraphics());
		
		g.drawImage(bg, 0, 0, Graphics.TOP|Graphics.LEFT);
		
		
		
		if (open) {
			g.drawImage(key_img, w / 2, h, Graphics.HCENTER | Graphics.BOTTOM);
		}
	}

	protected void pointerPressed(int x, int y) {
		
		// hitKey ignores open, so keys still fire while the keypad is hidden.
		int k = hitKey(x, y, w, h);
		if (k != 999) {
			keyPressed(k);
		} else {
			open = !open;
			repaint();
		}
	}

	protected void pointerReleased(int x, int y) {
		int k;
		// The release is mapped on its own, so it may report a different key than the press did.
		k = hitKey(x, y, w, h);
		if (k != 999) {
			keyReleased(k);
		}
	}

	protected void PAINT(Graphics g){
	}
	
	/**
	 * @param x
	 *            触摸x位置
	 * @param y
	 *            触摸y位置
	 * @param w
	 *            屏幕宽
	 * @param h
	 *            屏幕高
	 * @return 对应键值，未点中任何按键时返回 999
	 * **/
	
	
	static int hitKey(int x, int y, int w, int h) {
		int key = 999;
		// With w=240 the column edges are 0,35,70,100,137,170,205,240.
		int x4[] = { w / 2 - 120, w / 2 - 85, w / 2 - 50, w / 2 - 20,
				w / 2 + 17, w / 2 + 50, w / 2 + 85, w / 2 + 120 }; // X位置轴
		// With h=320 the row edges are 182,215,250,284,320. All tests are strict, so a touch
		// exactly on an edge returns 999.
		int y5[] = { h - 138, h - 105, h - 70, h - 36, h }; // Y位置轴
		// Soft keys and directions return fixed negative codes, not values from getKeyCode.
		if (x > x4[0] && x < x4[1] && y > y5[0] && y < y5[1]) { // 左软键
			key = -6;
		} else if (x > x4[6] && x < x4[7] && y > y5[0] && y < y5[1]) { // 右软键
			key = -7;
		} else if (x > x4[3] && x < x4[4] && y > y5[1] && y < y5[2]) { // 数字1
			key = Canvas.KEY_NUM1;
		} else if (x > x4[4] && x < x4[5] && y > y5[1] && y < y5[2]) { // 数字2
			key = Canvas.KEY_NUM2;
		} else if (x > x4[5] && x < x4[6] && y > y5[1] && y < y5[2]) { // 数字3
			key = Canvas.KEY_NUM3;
		} else if (x > x4[6] && x < x4[7] && y > y5[1] && y < y5[2]) {
			key = Canvas.KEY_STAR;
		} else if (x > x4[3] && x < x4[4] && y > y5[2] && y < y5[3]) { // 数字4
			key = Canvas.KEY_NUM4;
		} else if (x > x4[4] && x < x4[5] && y > y5[2] && y < y5[3]) { // 数字5
			key = Canvas.KEY_NUM5;
		} else if (x > x4[5] && x < x4[6] && y > y5[2] && y < y5[3]) { // 数字6
			key = Canvas.KEY_NUM6;
		} else if (x > x4[6] && x < x4[7] && y > y5[2] && y < y5[3]) {
			key = Canvas.KEY_NUM0;
		} else if (x > x4[3] && x < x4[4] && y > y5[3] && y < y5[4]) { // 数字7
			key = Canvas.KEY_NUM7;
		} else if (x > x4[4] && x < x4[5] && y > y5[3] && y < y5[4]) { // 数字8
			key = Canvas.KEY_NUM8;
		} else if (x > x4[5] && x < x4[6] && y > y5[3] && y < y5[4]) { // 数字9
			key = Canvas.KEY_NUM9;
		} else if (x > x4[6] && x < x4[7] && y > y5[3] && y < y5[4]) {
			key = Canvas.KEY_POUND;
		} else if (x > x4[0] && x < x4[1] && y > y5[2] && y < y5[3]) { // 方向左
			key = -3;
		} else if (x > x4[2] && x < x4[3] && y > y5[2] && y < y5[3]) { // 方向右
			key = -4;
		} else if (x > x4[1] && x < x4[2] && y > y5[1] && y < y5[2]) { // 方向上
			key = -1;
		} else if (x > x4[1] && x < x4[2] && y > y5[3] && y < y5[4]) { // 方向下
			key = -2;
		} else if (x > x4[1] && x < x4[2] && y > y5[2] && y < y5[3]) { // 中间键
			key = -5;
		}
		return key;
	}

	public KeyMap() {

		// Full-screen mode is set before the size is read, so w and h cover the whole screen.
		super.setFullScreenMode(true);
		

		try {

			// If loading fails, the exception is swallowed and key_img stays null.
			key_img = Image.createImage("/lon/chen/javax/lcdui/map/key.jpg");// 调用键盘图片
			
		} catch (Exception e) {
		}
		w = getWidth();
		h = getHeight();
	

	}

}
