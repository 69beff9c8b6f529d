/*
 * Shows the how-to-play text on a full-screen canvas, scrolling it up one pixel per frame from
 * y=280 until its first line reaches y=40. The left soft key returns to the menu, and the right
 * soft key jumps the text straight to its final position.
 */
import javax.microedition.lcdui.Graphics;

import lon.chen.javax.lcdui.map.KeyMap;

public class Help extends KeyMap{
   /**
    * y is the top of the first text line; the lines are 22 pixels apart.
    */
   private int w, h, y = 280;
   private Main main;
    private String s[] ={"Bạn đang tham gia vào một",
                           "cuộc đua  tử  thần  cùng  với",
                           "hàng vạn  tay  đua khác, bạn",
                           "phải vượt qua tất cả các tay",
                           "đua khác thậm chí phải bắn",
                           "hạ đối thủ, hoặc bạn bị loại",
                           "khỏi cuộc chơi.Sử dụng phím",
                           "4,6 hoặc phím điều hướng",
                           "sang trái hoặc phải để điều",
                           "khiển xe, ấn phím 5 hoặc ok",
                           "để bắn."};

    public Help(Main main) {
        this.setFullScreenMode(true);
        w = this.getWidth();
        h = this.getHeight();
        this.main = main;
    }

    public void PAINT(Graphics g) {
      g.setColor(0xe1e2e3);
        g.fillRect(0, 0, w, h);
        g.setColor(0x4CACFF);
        g.fillRect(0, h - 20, w, 20);
        g.fillRect(0, 0, w, 30);
        g.setColor(0x000000);
        g.drawString("Menu", 0, h, Graphics.LEFT|Graphics.BOTTOM);
        g.drawString("Nhanh", w, h, Graphics.RIGHT|Graphics.BOTTOM);
        g.drawString("Hướng dẫn",w/2,5,Graphics.TOP|Graphics.HCENTER);
        g.drawLine(0, 30, w, 30);
        g.drawLine(0, h -20, w, h - 20);
        // The clip stops the text 30 pixels above the bottom, so it never covers the lower bar
        // labels.
        g.setClip(0, 0, w, h-30);
        for(int i = 0;i<s.length; i++){
            g.drawString(s[i], 10, y+i*22, 0);
        }
        if(y>40){
            y--;
        }
        g.setClip(0, 0, w, h);
         // A new repaint request plus a 30 ms sleep paces the scroll at most one pixel per 30 ms.
         repaint();
          try {
            Thread.sleep(30);
        } catch (Exception e) {
        }
    }

    protected void keyPressed(int k){
         if (k == -6) {
            main.showMenu();
        }
        if (k==-7){
            y = 40;
        }
    }

   
}
