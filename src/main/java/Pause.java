/*
 * Static pause screen opened by the game's right soft key; each frame redraws the same title,
 * credits and hint.
 */
import javax.microedition.lcdui.Graphics;

import lon.chen.javax.lcdui.map.KeyMap;

public class Pause extends KeyMap{
   private Main main;
   private int w, h;

    public Pause(Main main) {
        this.setFullScreenMode(true);
        w = this.getWidth();
        h = this.getHeight();
        this.main = main;
    }

    public void PAINT(Graphics g) {
         g.setColor(0xe1e2e3);
        g.fillRect(0, 0, w, h);
        g.setColor(0x4CACFF);
        g.fillRect(0, 0, w, 20);
        g.fillRect(0, h - 20, w, 20);
        g.setColor(0x000000);
        g.drawLine(0, 20, w, 20);
        g.drawLine(0, h-20 , w, h-20);
        g.drawString("Pause", w/2, 0, Graphics.TOP|Graphics.HCENTER);
         g.drawString("Đua xe tử thần", w/2, h/2-20, Graphics.HCENTER|Graphics.BOTTOM);
         g.drawString("by", w/2, h/2, Graphics.HCENTER|Graphics.BOTTOM);
         g.drawString("Lotus Soft", w/2, h/2, Graphics.TOP|Graphics.HCENTER);
          g.drawString("Nhấn phím 5 để tiếp tục", w/2, h,Graphics.HCENTER| Graphics.BOTTOM);
         
         repaint();
        try {
            Thread.sleep(10);
        } catch (Exception e) {
        }
    }

    protected void keyPressed(int k) {
        // Key 5 or OK returns to the same Game object, whose fields were left untouched, so play
        // resumes where it stopped.
        if (k == KEY_NUM5||k==-5) {
            main.showGame();
        }
    }

   
}
